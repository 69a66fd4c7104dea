/*
 * Declares a Dagger-Android injector for FeedbackSelectionActivity; its nested Factory creates one
 * injector per activity instance it receives.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.FeedbackSelectionActivity;

import dagger.android.AndroidInjector;

public abstract interface FeedbackSelectionSubcomponent extends AndroidInjector<FeedbackSelectionActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<FeedbackSelectionActivity> {}
}
