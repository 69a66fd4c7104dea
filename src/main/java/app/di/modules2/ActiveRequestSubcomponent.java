/*
 * Declares a Dagger-Android injector for ActiveRequestFragment; its Factory creates one injector
 * per fragment instance it receives.
 */
package app.di.modules2;

import app.activerequest.ActiveRequestFragment;

import dagger.android.AndroidInjector;

public abstract interface ActiveRequestSubcomponent extends AndroidInjector<ActiveRequestFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<ActiveRequestFragment> {}
}
