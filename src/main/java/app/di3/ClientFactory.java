/*
 * Supplies ConnectionConfig by returning getAdService() from the CoreApiAccessor on every get(),
 * with no local caching.
 */
package app.di3;

import app.di.providers.ConnectionConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<ConnectionConfig> {
    private final CoreApiAccessor appComponent;

    public ClientFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public ConnectionConfig get() {
        return provideClient(this.appComponent);
    }

    public static ClientFactory create(CoreApiAccessor coreapi) {
        return new ClientFactory(coreapi);
    }

    /**
     * A null from getAdService() triggers a NullPointerException, so dependents never receive
     * null.
     */
    public static ConnectionConfig provideClient(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getAdService());
    }
}
