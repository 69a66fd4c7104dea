package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.valrotro.ValroTroFragment;

/**
 * Injector for ValroTroFragment; its Builder creates one per fragment instance.
 */
public interface ValroTroInjector extends AndroidInjector<ValroTroFragment> {
    
    public interface Builder extends AndroidInjector.Factory<ValroTroFragment> {
    }
}
