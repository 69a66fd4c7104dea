/*
 * Declares a Dagger-Android injector for UserDataActivity; its nested Factory creates one injector
 * per activity instance given.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.userdata.UserDataActivity;

import dagger.android.AndroidInjector;

public abstract interface UserDataActivitySubcomponent extends AndroidInjector<UserDataActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<UserDataActivity> {}
}
