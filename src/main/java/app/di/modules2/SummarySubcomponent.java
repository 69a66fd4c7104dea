package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary.LocationChangedFragment;

import dagger.android.AndroidInjector;

/**
 * Its Factory yields the injector for one LocationChangedFragment instance.
 */
public abstract interface SummarySubcomponent extends AndroidInjector<LocationChangedFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<LocationChangedFragment> {}
}
