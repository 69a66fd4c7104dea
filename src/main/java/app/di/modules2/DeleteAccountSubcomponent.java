/*
 * Declares a Dagger-Android injector for DeleteAccountActivity; its nested Factory creates one
 * injector per activity instance it receives.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.settings.DeleteAccountActivity;

import dagger.android.AndroidInjector;

public abstract interface DeleteAccountSubcomponent extends AndroidInjector<DeleteAccountActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<DeleteAccountActivity> {}
}
