/*
 * Dagger-android injector contract for VehicleEditActivity; its Factory creates one injector per
 * instance.
 */
package injectors;

import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleEditActivity;

import dagger.android.AndroidInjector;

public interface VehicleEditActivityInjector extends AndroidInjector<VehicleEditActivity> {
    interface Factory extends AndroidInjector.Factory<VehicleEditActivity> {}
}
