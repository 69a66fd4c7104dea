/*
 * Builds a new GarageSync from a GarageRepository and a VehicleDataManager on every get(). The
 * result is one of the inputs RepositoryFactory needs to build a VehicleSyncManager.
 */
package app.factories;

import app.garage.GarageRepository;
import app.garage.VehicleDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<GarageSync> {
    private final Provider<GarageRepository> loaderProvider;
    private final Provider<VehicleDataManager> configProvider;

    public ManagerFactory(Provider<GarageRepository> loaderProvider, Provider<VehicleDataManager> configProvider) {
        this.loaderProvider = loaderProvider;
        this.configProvider = configProvider;
    }

    @Override
    public GarageSync get() {
        // The repository is resolved before the manager, matching the constructor's argument
        // order.
        return newInstance(this.loaderProvider.get(), this.configProvider.get());
    }

    public static ManagerFactory create(Provider<GarageRepository> loaderProvider, Provider<VehicleDataManager> configProvider) {
        return new ManagerFactory(loaderProvider, configProvider);
    }

    /**
     * Direct construction cannot yield null, so unlike the di3 factories there is no null check
     * here.
     */
    public static GarageSync newInstance(GarageRepository garageloader, VehicleDataManager configmanager) {
        return new GarageSync(garageloader, configmanager);
    }
}
