/*
 * Dagger-android injector contract for VehicleEditFragment2, created through its nested Factory.
 */
package injectors;

import dagger.android.AndroidInjector;

import vehicle.edit.VehicleEditFragment2;

public interface ScreenMembersInjector extends AndroidInjector<VehicleEditFragment2> {
    interface Factory extends AndroidInjector.Factory<VehicleEditFragment2> {}
}
