package injectors;

import injection.TypeInjector;

import vehicle.edit.VehicleEditFragment2;

/**
 * TypeInjector contract for VehicleEditFragment2, with its nested Factory type.
 */
public interface ScreenMembersInjector extends TypeInjector<VehicleEditFragment2> {
    interface Factory extends TypeInjector.Factory<VehicleEditFragment2> {}
}
