/*
 * Supplies a Releasable by passing a resolved LastUpdateChecker to AppModule.bindSdkFacade and
 * returning the result. Its static constructor is named provide rather than create. get() resolves
 * the checker on every call and caches nothing, so this Releasable and the UpdateCondition from
 * UpdateConditionFactory rest on one checker only when that provider returns a single instance.
 */
package app.di3;

import app.migration.LastUpdateChecker;
import app.migration.Releasable;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The last-update checker, bound as what records that the bundled database was taken.
 */
public final class ReleasableFactory implements Factory<Releasable> {
    private final AppModule module;
    private final Provider<LastUpdateChecker> checkerProvider;

    public ReleasableFactory(AppModule module, Provider<LastUpdateChecker> checkerProvider) {
        this.module = module;
        this.checkerProvider = checkerProvider;
    }

    @Override
    public Releasable get() {
        return newInstance(module, checkerProvider.get());
    }

    public static ReleasableFactory provide(AppModule module, Provider<LastUpdateChecker> checkerProvider) {
        return new ReleasableFactory(module, checkerProvider);
    }

    public static Releasable newInstance(AppModule module, LastUpdateChecker checker) {
        return module.bindSdkFacade(checker);
    }
}
