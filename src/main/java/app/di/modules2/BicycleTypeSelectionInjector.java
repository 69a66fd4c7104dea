/*
 * Dagger Android injector for BicycleTypeSelectionFragment; its nested Builder is the factory that
 * creates an injector bound to one fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle.BicycleTypeSelectionFragment;

public interface BicycleTypeSelectionInjector extends AndroidInjector<BicycleTypeSelectionFragment> {
    
    public interface Builder extends AndroidInjector.Factory<BicycleTypeSelectionFragment> {
    }
}
