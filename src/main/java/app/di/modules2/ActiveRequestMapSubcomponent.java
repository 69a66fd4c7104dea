/*
 * Declares a Dagger-Android injector for ActiveRequestMapFragment; its Factory creates one
 * injector per fragment instance it is given.
 */
package app.di.modules2;

import app.activerequest.ActiveRequestMapFragment;

import dagger.android.AndroidInjector;

public abstract interface ActiveRequestMapSubcomponent extends AndroidInjector<ActiveRequestMapFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<ActiveRequestMapFragment> {}
}
