/*
 * Dagger Android injector for ServiceRequestUserDataFragment; its nested Builder is the factory
 * that creates one per fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.userdata.ServiceRequestUserDataFragment;

public interface UserDataFragmentInjector extends AndroidInjector<ServiceRequestUserDataFragment> {
    
    public interface Builder extends AndroidInjector.Factory<ServiceRequestUserDataFragment> {}
}
