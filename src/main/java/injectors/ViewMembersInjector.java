package injectors;

import injection.TypeInjector;

import vehicle.edit.VehicleEditFragment;

/**
 * TypeInjector contract for VehicleEditFragment, with its nested Factory type.
 */
public interface ViewMembersInjector extends TypeInjector<VehicleEditFragment> {
    interface Factory extends TypeInjector.Factory<VehicleEditFragment> {}
}
