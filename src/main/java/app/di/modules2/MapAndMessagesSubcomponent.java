/*
 * Declares a Dagger-Android injector for MapAndMessagesActivity; its nested Factory creates one
 * injector per activity instance it receives.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.messages.MapAndMessagesActivity;

import dagger.android.AndroidInjector;

public abstract interface MapAndMessagesSubcomponent extends AndroidInjector<MapAndMessagesActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<MapAndMessagesActivity> {}
}
