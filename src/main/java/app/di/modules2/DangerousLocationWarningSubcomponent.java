/*
 * Declares a Dagger-Android injector for DangerousLocationWarningDialog; its nested Factory
 * creates an injector for each dialog instance passed to it.
 */
package app.di.modules2;

import app.address.form.DangerousLocationWarningDialog;

import dagger.android.AndroidInjector;

public abstract interface DangerousLocationWarningSubcomponent extends AndroidInjector<DangerousLocationWarningDialog> {
  public abstract interface Factory extends AndroidInjector.Factory<DangerousLocationWarningDialog> {}
}
