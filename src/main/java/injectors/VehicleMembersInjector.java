/*
 * Dagger-android injector contract for VehicleListFragment; its Factory creates one injector per
 * instance.
 */
package injectors;

import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleListFragment;

import dagger.android.AndroidInjector;

public interface VehicleMembersInjector extends AndroidInjector<VehicleListFragment> {
    interface Factory extends AndroidInjector.Factory<VehicleListFragment> {}
}
