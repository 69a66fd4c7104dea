/*
 * Declares a Dagger-Android injector for MessagesActivity; its nested Factory creates one injector
 * per activity instance given.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.messages.MessagesActivity;

import dagger.android.AndroidInjector;

public abstract interface MessagesSubcomponent extends AndroidInjector<MessagesActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<MessagesActivity> {}
}
