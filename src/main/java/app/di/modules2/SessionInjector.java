/*
 * Dagger Android member injector for EmergencyAidHomeFragment; its nested Builder creates one per
 * fragment instance.
 */
package app.di.modules2;

import app.home2.EmergencyAidHomeFragment;
import dagger.android.AndroidInjector;

public interface SessionInjector extends AndroidInjector<EmergencyAidHomeFragment> {
    
    public interface Builder extends AndroidInjector.Factory<EmergencyAidHomeFragment> {
    }
}
