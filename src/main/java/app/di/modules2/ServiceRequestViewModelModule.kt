/*
 * Builds a ViewModelProvider tied to ServiceRequestActivity, using SavedStateViewModelFactory so
 * its view models survive configuration changes and can receive a SavedStateHandle.
 */
package app.di.modules2

import android.app.Application
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.ServiceRequestActivity

@Module
class ServiceRequestViewModelModule {
    @Provides
    fun provideViewModelProvider(app: Application, activity: ServiceRequestActivity) = ViewModelProvider(activity, SavedStateViewModelFactory(app, activity))

}
