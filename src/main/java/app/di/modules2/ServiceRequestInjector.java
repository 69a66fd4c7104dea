/*
 * Dagger Android member injector for LocationMapFragment; its nested Builder creates one per
 * fragment instance.
 */
package app.di.modules2;

import app.address.form.LocationMapFragment;
import dagger.android.AndroidInjector;

public interface ServiceRequestInjector extends AndroidInjector<LocationMapFragment> {
    
    public interface Builder extends AndroidInjector.Factory<LocationMapFragment> {}
}
