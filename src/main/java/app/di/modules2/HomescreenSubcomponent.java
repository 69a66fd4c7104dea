/*
 * Declares a Dagger-Android injector for HomescreenActivity; its nested Factory creates one
 * injector per activity instance it is handed.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity;

import dagger.android.AndroidInjector;

public abstract interface HomescreenSubcomponent extends AndroidInjector<HomescreenActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<HomescreenActivity> {}
}
