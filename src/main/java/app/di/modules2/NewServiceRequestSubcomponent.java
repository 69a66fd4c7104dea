/*
 * Declares a Dagger-Android injector for NewServiceRequestFragment; its nested Factory creates one
 * injector per fragment instance it receives.
 */
package app.di.modules2;

import galmenia.flow.NewServiceRequestFragment;

import dagger.android.AndroidInjector;

public abstract interface NewServiceRequestSubcomponent extends AndroidInjector<NewServiceRequestFragment> {
  public abstract interface Factory extends AndroidInjector.Factory<NewServiceRequestFragment> {}
}
