/*
 * Declares a Dagger-Android injector for EmergencyNumbersActivity; its nested Factory creates an
 * injector for each activity instance passed to it.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.emergency.EmergencyNumbersActivity;

import dagger.android.AndroidInjector;

public abstract interface EmergencyNumbersSubcomponent extends AndroidInjector<EmergencyNumbersActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<EmergencyNumbersActivity> {}
}
