/*
 * Declares a Dagger-Android injector for EmergencyNumbersFragment; its nested Factory creates one
 * injector per fragment instance it receives.
 */
package app.di.modules2;

import app.emergency.EmergencyNumbersFragment;

import dagger.android.AndroidInjector;

public abstract interface EmergencyNumbersFragmentSubcomponent extends AndroidInjector<EmergencyNumbersFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<EmergencyNumbersFragment> {}
}
