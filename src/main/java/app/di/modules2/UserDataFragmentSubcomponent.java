/*
 * Declares a Dagger-Android injector for UserDataFragment; its nested Factory creates one injector
 * per fragment instance given.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.userdata.UserDataFragment;

import dagger.android.AndroidInjector;

public abstract interface UserDataFragmentSubcomponent extends AndroidInjector<UserDataFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<UserDataFragment> {}
}
