/*
 * Dagger Android member injector for CountrySelectionFragment; its nested Builder creates one per
 * fragment instance.
 */
package app.di.modules2;

import app.address.form.CountrySelectionFragment;
import dagger.android.AndroidInjector;

public interface ProfileInjector extends AndroidInjector<CountrySelectionFragment> {
    
    public interface Builder extends AndroidInjector.Factory<CountrySelectionFragment> {}
}
