/*
 * Declares a Dagger-Android injector for BreakdownTypeSelectionFragment; its nested Factory
 * creates an injector for each fragment instance handed to it.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.servicerequests.v340.breakdowntype.BreakdownTypeSelectionFragment;

import dagger.android.AndroidInjector;

public abstract interface BreakdownTypeSubcomponent extends AndroidInjector<BreakdownTypeSelectionFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<BreakdownTypeSelectionFragment> {}
}
