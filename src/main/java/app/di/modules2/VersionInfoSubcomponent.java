/*
 * Declares a Dagger-Android injector for VersionInfoFragment; its nested Factory creates one
 * injector per fragment instance given.
 */
package app.di.modules2;

import app.settings.VersionInfoFragment;

import dagger.android.AndroidInjector;

public abstract interface VersionInfoSubcomponent extends AndroidInjector<VersionInfoFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<VersionInfoFragment> {}
}
