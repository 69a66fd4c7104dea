/*
 * Dagger Android member injector for ProfileHomeFragment; its nested Builder creates one per
 * fragment instance.
 */
package app.di.modules2;

import app.home2.ProfileHomeFragment;
import dagger.android.AndroidInjector;

public interface StateInjector extends AndroidInjector<ProfileHomeFragment> {
    
    public interface Builder extends AndroidInjector.Factory<ProfileHomeFragment> {
    }
}
