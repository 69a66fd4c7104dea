/*
 * Declares a Dagger-Android injector for ServiceRequestActivity; its nested Factory creates an
 * injector for each activity instance passed to it.
 */
package app.di.modules2;

import de.renmeno.mobile.galmenia.ui.servicerequests.v340.ServiceRequestActivity;

import dagger.android.AndroidInjector;

public abstract interface ServiceRequestSubcomponent extends AndroidInjector<ServiceRequestActivity> {
  public abstract interface Factory extends AndroidInjector.Factory<ServiceRequestActivity> {}
}
