/*
 * Fetches the ServiceRequestViewModel from the supplied ViewModelProvider and hands it the app
 * data.
 */
package app.di.modules2

import androidx.lifecycle.ViewModelProvider
import app.data.parcel.AppDataParcel
import dagger.Module
import dagger.Provides
import galmenia.flow.ServiceRequestViewModel

@Module
class ServiceRequestModule {
    @Provides
    fun provideServiceRequestViewModel(vmp: ViewModelProvider, appDataParcel: AppDataParcel): ServiceRequestViewModel {
        // flowArgs is reassigned on every injection, so a retained view model has it overwritten
        // each time.
        return vmp.get(ServiceRequestViewModel::class.java).apply { flowArgs = appDataParcel }
    }
}
