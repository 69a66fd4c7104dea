/*
 * Declares a Dagger-Android injector for AdditionalInfoFragment; its nested Factory creates an
 * injector for each fragment instance passed to it.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.servicerequests.v340.additionalinfo.AdditionalInfoFragment;

import dagger.android.AndroidInjector;

public abstract interface AdditionalInfoSubcomponent extends AndroidInjector<AdditionalInfoFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<AdditionalInfoFragment> {}
}
