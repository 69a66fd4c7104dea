package injectors;

import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleEditActivity;

import injection.TypeInjector;

/**
 * TypeInjector contract for VehicleEditActivity, with its nested Factory type.
 */
public interface VehicleEditActivityInjector extends TypeInjector<VehicleEditActivity> {
    interface Factory extends TypeInjector.Factory<VehicleEditActivity> {}
}
