package injectors;

import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleListFragment;

import injection.TypeInjector;

/**
 * TypeInjector contract for VehicleListFragment, with its nested Factory type.
 */
public interface VehicleMembersInjector extends TypeInjector<VehicleListFragment> {
    interface Factory extends TypeInjector.Factory<VehicleListFragment> {}
}
