/*
 * Dagger Android injector for VehicleTypeSelectionFragment; its nested Builder is the factory that
 * creates an injector for each given fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicletype.VehicleTypeSelectionFragment;

public interface VehicleTypeSelectionInjector extends AndroidInjector<VehicleTypeSelectionFragment> {
    
    public interface Builder extends AndroidInjector.Factory<VehicleTypeSelectionFragment> {
    }
}
