/*
 * Creates a new VehicleItemsUseCase from a VehicleDataManager and a PlateLabelFormatter on each
 * get(). ViewModelFactory in this package takes that use case as input for VehicleListUseCase.
 */
package app.factories;

import app.garage.PlateLabelFormatter;
import app.garage.VehicleDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<VehicleItemsUseCase> {
    /**
     * Yields the VehicleDataManager, which is passed first to the constructor.
     */
    private final Provider<VehicleDataManager> settingsProvider;
    /**
     * Yields the PlateLabelFormatter, which is the second constructor argument.
     */
    private final Provider<PlateLabelFormatter> serviceProvider;

    public SessionFactory(Provider<VehicleDataManager> settingsProvider, Provider<PlateLabelFormatter> serviceProvider) {
        this.settingsProvider = settingsProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public VehicleItemsUseCase get() {
        return newInstance(this.settingsProvider.get(), this.serviceProvider.get());
    }

    public static SessionFactory create(Provider<VehicleDataManager> settingsProvider, Provider<PlateLabelFormatter> serviceProvider) {
        return new SessionFactory(settingsProvider, serviceProvider);
    }

    public static VehicleItemsUseCase newInstance(VehicleDataManager settingsmanager, PlateLabelFormatter settingsservice) {
        return new VehicleItemsUseCase(settingsmanager, settingsservice);
    }
}
