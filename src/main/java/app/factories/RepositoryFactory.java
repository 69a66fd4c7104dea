/*
 * Constructs a VehicleSyncManager from five dependencies resolved on every get(): a
 * GarageSynchronizer, a GarageSync, a StatusSaver, a VehicleDataManager and a LoggedInObservable.
 * The first three are the types that StoreFactory, ManagerFactory and TrackerFactory in this
 * package construct. GarageSyncJobInjector is where a VehicleSyncManager is assigned into
 * GarageSyncJobService.
 */
package app.factories;

import app.auth.login.LoggedInObservable;
import app.garage.VehicleDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<VehicleSyncManager> {
    /**
     * Field names do not match their types: dataSourceProvider yields GarageSynchronizer,
     * mapperProvider yields GarageSync, clientProvider yields StatusSaver and executorProvider
     * yields LoggedInObservable.
     */
    private final Provider<GarageSynchronizer> dataSourceProvider;
    private final Provider<GarageSync> mapperProvider;
    private final Provider<StatusSaver> clientProvider;
    private final Provider<VehicleDataManager> configProvider;
    private final Provider<LoggedInObservable> executorProvider;

    public RepositoryFactory(Provider<GarageSynchronizer> dataSourceProvider, Provider<GarageSync> mapperProvider, Provider<StatusSaver> clientProvider, Provider<VehicleDataManager> configProvider, Provider<LoggedInObservable> executorProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.mapperProvider = mapperProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public VehicleSyncManager get() {
        // Providers are resolved in constructor order, and each call builds new objects unless a
        // provider itself caches.
        return newInstance(this.dataSourceProvider.get(), this.mapperProvider.get(), this.clientProvider.get(), this.configProvider.get(), this.executorProvider.get());
    }

    public static RepositoryFactory create(Provider<GarageSynchronizer> dataSourceProvider, Provider<GarageSync> mapperProvider, Provider<StatusSaver> clientProvider, Provider<VehicleDataManager> configProvider, Provider<LoggedInObservable> executorProvider) {
        return new RepositoryFactory(dataSourceProvider, mapperProvider, clientProvider, configProvider, executorProvider);
    }

    public static VehicleSyncManager newInstance(GarageSynchronizer garagestore, GarageSync garagesync, StatusSaver client, VehicleDataManager configmanager, LoggedInObservable loggedinobservable) {
        return new VehicleSyncManager(garagestore, garagesync, client, configmanager, loggedinobservable);
    }
}
