/*
 * Declares a Dagger-Android injector for CancelRequestDialog; its Factory creates one injector per
 * dialog instance it receives.
 */
package app.di.modules2;

import app.cancelrequest.CancelRequestDialog;

import dagger.android.AndroidInjector;

public abstract interface CancelRequestSubcomponent extends AndroidInjector<CancelRequestDialog> {
  public abstract interface Factory extends AndroidInjector.Factory<CancelRequestDialog> {}
}
