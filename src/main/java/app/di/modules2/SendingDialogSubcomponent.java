/*
 * Declares a Dagger-Android injector for SendingDialogFragment; its nested Factory creates one
 * injector per dialog instance given.
 */
package app.di.modules2;

import app.damage.tracking.SendingDialogFragment;

import dagger.android.AndroidInjector;

public abstract interface SendingDialogSubcomponent extends AndroidInjector<SendingDialogFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<SendingDialogFragment> {}
}
