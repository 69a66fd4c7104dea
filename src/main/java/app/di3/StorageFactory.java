/*
 * Supplies auth.NetworkClient by returning getTrackingService() from the CoreApiAccessor every
 * time get() runs.
 */
package app.di3;

import auth.NetworkClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<NetworkClient> {
    private final CoreApiAccessor appComponent;

    public StorageFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public NetworkClient get() {
        return provideStorage(this.appComponent);
    }

    public static StorageFactory create(CoreApiAccessor coreapi) {
        return new StorageFactory(coreapi);
    }

    /**
     * A null from getTrackingService() raises a NullPointerException before injection.
     */
    public static NetworkClient provideStorage(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getTrackingService());
    }
}
