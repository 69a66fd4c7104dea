/*
 * Dagger-android injector contract for VehicleListActivity; its Factory creates one injector per
 * instance.
 */
package injectors;

import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleListActivity;

import dagger.android.AndroidInjector;

public interface VehicleListActivityInjector extends AndroidInjector<VehicleListActivity> {
    interface Factory extends AndroidInjector.Factory<VehicleListActivity> {}
}
