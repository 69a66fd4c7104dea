/*
 * Dagger Android injector for DamageTypeSelectionFragment; the nested Builder is the factory that
 * creates an injector for each given fragment instance.
 */
package app.di.modules2;

import dagger.android.AndroidInjector;
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.damagetype.DamageTypeSelectionFragment;

public interface DamageTypeSelectionInjector extends AndroidInjector<DamageTypeSelectionFragment> {
    
    public interface Builder extends AndroidInjector.Factory<DamageTypeSelectionFragment> {
    }
}
