/*
 * Declares a Dagger-Android injector for MiniMapFragment; its Factory creates one injector per
 * fragment instance given.
 */
package app.di.modules2;

import app.activerequest.MiniMapFragment;

import dagger.android.AndroidInjector;

public abstract interface MiniMapSubcomponent extends AndroidInjector<MiniMapFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<MiniMapFragment> {}
}
