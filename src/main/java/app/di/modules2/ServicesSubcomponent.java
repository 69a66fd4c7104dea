/*
 * Declares a Dagger-Android injector for ServicesFragment; its Factory creates one injector per
 * fragment instance given.
 */
package app.di.modules2;

import app.activerequest.ServicesFragment;

import dagger.android.AndroidInjector;

public abstract interface ServicesSubcomponent extends AndroidInjector<ServicesFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<ServicesFragment> {}
}
