/*
 * Declares a Dagger-Android injector for MessagesFragment; its nested Factory creates one injector
 * per fragment instance given.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.messages.MessagesFragment;

import dagger.android.AndroidInjector;

public abstract interface MessagesFragmentSubcomponent extends AndroidInjector<MessagesFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<MessagesFragment> {}
}
