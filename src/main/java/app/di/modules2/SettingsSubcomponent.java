/*
 * Declares a Dagger-Android injector for SettingsActivity; its nested Factory creates one injector
 * per activity instance given.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.settings.SettingsActivity;

import dagger.android.AndroidInjector;

public abstract interface SettingsSubcomponent extends AndroidInjector<SettingsActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<SettingsActivity> {}
}
