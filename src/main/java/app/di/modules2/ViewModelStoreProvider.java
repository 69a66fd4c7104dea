/*
 * Builds an androidx ViewModelProvider for a ServiceRequestActivity through
 * ServiceRequestViewModelModule.provideViewModelProvider, passing in the Application and the
 * activity. Each get() reads both providers, the application first. The result is therefore tied
 * to whichever activity the activity provider yields at that call.
 */
package app.di.modules2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import de.renmeno.mobile.galmenia.ui.servicerequests.v340.ServiceRequestActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelStoreProvider implements Factory<ViewModelProvider> {
  /**
   * The module is kept as a plain reference, so every call goes through the same module object.
   */
  private final ServiceRequestViewModelModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ServiceRequestActivity> activityProvider;

  public ViewModelStoreProvider(ServiceRequestViewModelModule module,
      Provider<Application> applicationProvider,
      Provider<ServiceRequestActivity> activityProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewModelProvider get() {
    return provideViewModelStore(module, applicationProvider.get(), activityProvider.get());
  }

  public static ViewModelProvider provideViewModelStore(
      ServiceRequestViewModelModule module, Application application, ServiceRequestActivity activity) {
    // If the module returns null, this fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideViewModelProvider(application, activity));
  }
}
