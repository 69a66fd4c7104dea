/*
 * Declares a Dagger-Android injector for VersionsActivity; its nested Factory creates one injector
 * per activity instance given.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.settings.VersionsActivity;

import dagger.android.AndroidInjector;

public abstract interface VersionsSubcomponent extends AndroidInjector<VersionsActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<VersionsActivity> {}
}
