/*
 * Declares a Dagger-Android injector for OtherSettingsFragment; its nested Factory creates one
 * injector per fragment instance given.
 */
package app.di.modules2;

import app.settings.OtherSettingsFragment;

import dagger.android.AndroidInjector;

public abstract interface OtherSettingsSubcomponent extends AndroidInjector<OtherSettingsFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<OtherSettingsFragment> {}
}
