/*
 * Declares a Dagger-Android injector for BicycleInfoDialogFragment; its Factory creates one
 * injector per dialog instance.
 */
package app.di.modules2;

import ui.bicycletype.BicycleInfoDialogFragment;

import dagger.android.AndroidInjector;

public abstract interface BicycleInfoSubcomponent extends AndroidInjector<BicycleInfoDialogFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<BicycleInfoDialogFragment> {}
}
