package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.servicerequests.GalmeniaTypeSelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Its Factory yields the injector for one GalmeniaTypeSelectionActivity instance.
 */
public abstract interface GalmeniaTypeSubcomponent extends AndroidInjector<GalmeniaTypeSelectionActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<GalmeniaTypeSelectionActivity> {}
}
