/*
 * Declares a Dagger-Android injector for SplashActivity; its nested Factory creates one injector
 * per activity instance given.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public abstract interface SplashSubcomponent extends AndroidInjector<SplashActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<SplashActivity> {}
}
