/*
 * Declares a Dagger-Android injector for AccidentChecklistActivity; its nested Factory creates an
 * injector for each activity instance passed to it.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.checklist.AccidentChecklistActivity;

import dagger.android.AndroidInjector;

public abstract interface AccidentChecklistSubcomponent extends AndroidInjector<AccidentChecklistActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<AccidentChecklistActivity> {}
}
