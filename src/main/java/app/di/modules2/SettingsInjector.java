/*
 * Dagger Android member injector for LocationSelectionFragment; its nested Builder is the factory
 * creating one per fragment instance.
 */
package app.di.modules2;

import app.address.form.LocationSelectionFragment;
import dagger.android.AndroidInjector;

public interface SettingsInjector extends AndroidInjector<LocationSelectionFragment> {
    
    public interface Builder extends AndroidInjector.Factory<LocationSelectionFragment> {}
}
