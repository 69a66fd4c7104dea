/*
 * Declares a Dagger-Android injector for BreakdownLocationFragment; its nested Factory creates an
 * injector for each fragment instance handed to it.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.servicerequests.v340.location.BreakdownLocationFragment;

import dagger.android.AndroidInjector;

public abstract interface BreakdownLocationSubcomponent extends AndroidInjector<BreakdownLocationFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<BreakdownLocationFragment> {}
}
