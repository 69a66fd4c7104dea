/*
 * Supplies auth.ApiService by returning the CoreApiAccessor's getLocationService() on every get().
 * Its simple name is the same as app.factories.ConfigFactory, so code that uses both must qualify
 * one of them.
 */
package app.di3;

import auth.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<ApiService> {
    private final CoreApiAccessor appComponent;

    public ConfigFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public ApiService get() {
        return provideConfig(this.appComponent);
    }

    public static ConfigFactory create(CoreApiAccessor coreapi) {
        return new ConfigFactory(coreapi);
    }

    /**
     * A null from getLocationService() is rejected with a NullPointerException.
     */
    public static ApiService provideConfig(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getLocationService());
    }
}
