/*
 * Supplies auth.CacheStore by returning getRemoteConfig() from the CoreApiAccessor on every get(),
 * without caching.
 */
package app.di3;

import auth.CacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkFactory implements Factory<CacheStore> {
    private final CoreApiAccessor appComponent;

    public NetworkFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public CacheStore get() {
        return provideNetwork(this.appComponent);
    }

    public static NetworkFactory create(CoreApiAccessor coreapi) {
        return new NetworkFactory(coreapi);
    }

    /**
     * A null from getRemoteConfig() raises a NullPointerException, so dependents never see null.
     */
    public static CacheStore provideNetwork(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getRemoteConfig());
    }
}
