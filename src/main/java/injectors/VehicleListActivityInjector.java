package injectors;

import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleListActivity;

import injection.TypeInjector;

/**
 * TypeInjector contract for VehicleListActivity, with its nested Factory type.
 */
public interface VehicleListActivityInjector extends TypeInjector<VehicleListActivity> {
    interface Factory extends TypeInjector.Factory<VehicleListActivity> {}
}
