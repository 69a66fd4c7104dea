/*
 * Supplies ConsentDependency by resolving a TrackingModule and passing it to
 * ServiceModule.provideApiImpl. Both steps are done again on each get().
 */
package app.di3;

import analytics.piwik.TrackingModule;
import consent.ConsentDependency;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseFactory implements Factory<ConsentDependency> {
    private final ServiceModule module;
    /**
     * Despite its name, this provides the TrackingModule argument that provideApiImpl receives.
     */
    private final Provider<TrackingModule> executorProvider;

    public UseCaseFactory(ServiceModule servicemodule, Provider<TrackingModule> provider) {
        this.module = servicemodule;
        this.executorProvider = provider;
    }

    @Override
    public ConsentDependency get() {
        return provideUseCase(this.module, this.executorProvider.get());
    }

    public static UseCaseFactory create(ServiceModule servicemodule, Provider<TrackingModule> provider) {
        return new UseCaseFactory(servicemodule, provider);
    }

    /**
     * A null ConsentDependency from provideApiImpl raises a NullPointerException.
     */
    public static ConsentDependency provideUseCase(ServiceModule servicemodule, TrackingModule trackingmodule) {
        return Preconditions.checkNotNullFromProvides(servicemodule.provideApiImpl(trackingmodule));
    }
}
