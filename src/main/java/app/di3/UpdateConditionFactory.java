/*
 * Supplies an UpdateCondition by passing a resolved LastUpdateChecker to AppModule.bindSdkSession
 * and returning the result. Like ReleasableFactory, it depends on that checker type and names its
 * static constructor provide. get() resolves the provider on each call and stores nothing, so both
 * results rest on one checker only if that provider hands out a single instance.
 */
package app.di3;

import app.migration.LastUpdateChecker;
import app.migration.UpdateCondition;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The last-update checker, bound as the condition that the bundled database is newer.
 */
public final class UpdateConditionFactory implements Factory<UpdateCondition> {
    private final AppModule module;
    private final Provider<LastUpdateChecker> checkerProvider;

    public UpdateConditionFactory(AppModule module, Provider<LastUpdateChecker> checkerProvider) {
        this.module = module;
        this.checkerProvider = checkerProvider;
    }

    @Override
    public UpdateCondition get() {
        return newInstance(module, checkerProvider.get());
    }

    public static UpdateConditionFactory provide(AppModule module, Provider<LastUpdateChecker> checkerProvider) {
        return new UpdateConditionFactory(module, checkerProvider);
    }

    public static UpdateCondition newInstance(AppModule module, LastUpdateChecker checker) {
        return module.bindSdkSession(checker);
    }
}
