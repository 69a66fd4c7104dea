/*
 * Builds a new GarageSynchronizer from a GarageRepository and a VehicleDataManager on every get().
 * It takes the same two inputs as ManagerFactory, and RepositoryFactory consumes what it builds.
 */
package app.factories;

import app.garage.GarageRepository;
import app.garage.VehicleDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreFactory implements Factory<GarageSynchronizer> {
    private final Provider<GarageRepository> loaderProvider;
    private final Provider<VehicleDataManager> configProvider;

    public StoreFactory(Provider<GarageRepository> loaderProvider, Provider<VehicleDataManager> configProvider) {
        this.loaderProvider = loaderProvider;
        this.configProvider = configProvider;
    }

    @Override
    public GarageSynchronizer get() {
        // Resolves the repository first and then the manager, in the order the constructor
        // expects.
        return newInstance(this.loaderProvider.get(), this.configProvider.get());
    }

    public static StoreFactory create(Provider<GarageRepository> loaderProvider, Provider<VehicleDataManager> configProvider) {
        return new StoreFactory(loaderProvider, configProvider);
    }

    /**
     * Plain construction, so the null check used by the di3 factories is not needed.
     */
    public static GarageSynchronizer newInstance(GarageRepository garageloader, VehicleDataManager configmanager) {
        return new GarageSynchronizer(garageloader, configmanager);
    }
}
