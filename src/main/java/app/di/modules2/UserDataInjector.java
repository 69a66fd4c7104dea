/*
 * Dagger Android member injector for UserDataFragment; its nested Builder is the factory creating
 * one per fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.galmenia.ui.userdata.UserDataFragment;

public interface UserDataInjector extends AndroidInjector<UserDataFragment> {
    
    public interface Builder extends AndroidInjector.Factory<UserDataFragment> {
    }
}
