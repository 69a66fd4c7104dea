/*
 * Supplies CoreConfigManager from getSessionService() on the CoreApiAccessor, calling it again on
 * every get(). ApiServiceFactory and both Retrofit factories in this package take
 * CoreConfigManager providers as input.
 */
package app.di3;

import app.config.CoreConfigManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagsFactory implements Factory<CoreConfigManager> {
    private final CoreApiAccessor appComponent;

    public FeatureFlagsFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public CoreConfigManager get() {
        return provideFeatureFlags(this.appComponent);
    }

    public static FeatureFlagsFactory create(CoreApiAccessor coreapi) {
        return new FeatureFlagsFactory(coreapi);
    }

    /**
     * A null is rejected with a NullPointerException.
     */
    public static CoreConfigManager provideFeatureFlags(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getSessionService());
    }
}
