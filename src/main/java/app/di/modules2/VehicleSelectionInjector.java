/*
 * Dagger Android member injector for VehicleSelectionFragment; its nested Builder is the factory
 * that creates one per fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicle.VehicleSelectionFragment;

public interface VehicleSelectionInjector extends AndroidInjector<VehicleSelectionFragment> {
    
    public interface Builder extends AndroidInjector.Factory<VehicleSelectionFragment> {
    }
}
