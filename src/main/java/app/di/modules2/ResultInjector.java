/*
 * Dagger Android member injector for SettingsHomeFragment; its nested Builder creates one per
 * fragment instance.
 */
package app.di.modules2;

import app.home2.SettingsHomeFragment;
import dagger.android.AndroidInjector;

public interface ResultInjector extends AndroidInjector<SettingsHomeFragment> {
    
    public interface Builder extends AndroidInjector.Factory<SettingsHomeFragment> {
    }
}
