/*
 * Constructs a new VehicleActionUseCase around the VehicleDataManager from its provider on every
 * get(); no instance is reused.
 */
package app.factories;

import app.garage.VehicleDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<VehicleActionUseCase> {
    private final Provider<VehicleDataManager> configProvider;

    public ConfigFactory(Provider<VehicleDataManager> provider) {
        this.configProvider = provider;
    }

    @Override
    public VehicleActionUseCase get() {
        return newInstance(this.configProvider.get());
    }

    public static ConfigFactory create(Provider<VehicleDataManager> provider) {
        return new ConfigFactory(provider);
    }

    /**
     * Plain construction cannot return null, so the result needs no null check; the manager is
     * passed through without any check.
     */
    public static VehicleActionUseCase newInstance(VehicleDataManager configmanager) {
        return new VehicleActionUseCase(configmanager);
    }
}
