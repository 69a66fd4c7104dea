/*
 * Dagger-android injector contract for VehicleEditFragment, created through its nested Factory.
 */
package injectors;

import dagger.android.AndroidInjector;

import vehicle.edit.VehicleEditFragment;

public interface ViewMembersInjector extends AndroidInjector<VehicleEditFragment> {
    interface Factory extends AndroidInjector.Factory<VehicleEditFragment> {}
}
