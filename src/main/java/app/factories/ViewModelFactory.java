/*
 * Builds a new VehicleListUseCase around the VehicleItemsUseCase from its provider on every get().
 * SessionFactory in this package constructs that item use case type.
 */
package app.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory<VehicleListUseCase> {
    private final Provider<VehicleItemsUseCase> sourceProvider;

    public ViewModelFactory(Provider<VehicleItemsUseCase> provider) {
        this.sourceProvider = provider;
    }

    @Override
    public VehicleListUseCase get() {
        return newInstance(this.sourceProvider.get());
    }

    public static ViewModelFactory create(Provider<VehicleItemsUseCase> provider) {
        return new ViewModelFactory(provider);
    }

    /**
     * Direct construction, so the result needs no null check.
     */
    public static VehicleListUseCase newInstance(VehicleItemsUseCase garagesource) {
        return new VehicleListUseCase(garagesource);
    }
}
