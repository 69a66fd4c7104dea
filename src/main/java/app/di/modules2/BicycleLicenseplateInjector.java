/*
 * Dagger Android injector for BicycleLicenseplateFragment; the nested Builder is the factory that
 * creates an injector for one given fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle.BicycleLicenseplateFragment;

public interface BicycleLicenseplateInjector extends AndroidInjector<BicycleLicenseplateFragment> {
    
    public interface Builder extends AndroidInjector.Factory<BicycleLicenseplateFragment> {
    }
}
