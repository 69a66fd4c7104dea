package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary.LocationChangedDialog;

import dagger.android.AndroidInjector;

/**
 * Its Factory yields the injector for one LocationChangedDialog instance.
 */
public abstract interface SummarySubcomponent extends AndroidInjector<LocationChangedDialog> {
  public abstract interface Factory extends AndroidInjector.Factory<LocationChangedDialog> {}
}
