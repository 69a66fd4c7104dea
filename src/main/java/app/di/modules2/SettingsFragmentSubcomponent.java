/*
 * Declares a Dagger-Android injector for SettingsFragment; its Factory creates one injector per
 * fragment instance given.
 */
package app.di.modules2;

import app.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public abstract interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
}
