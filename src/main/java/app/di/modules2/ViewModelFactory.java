/*
 * Dagger factory for ServiceRequestViewModel. Its get resolves a ViewModelStoreOwner and an
 * AppDataParcel from their providers and passes both to the static provideViewModel.
 */
package app.di.modules2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import app.data.parcel.AppDataParcel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import galmenia.flow.ServiceRequestViewModel;

public final class ViewModelFactory implements Factory<ServiceRequestViewModel> {
    
    public static ServiceRequestViewModel provideViewModel(ServiceRequestModule module, ViewModelStoreOwner owner, AppDataParcel parcel) {
        // A new ViewModelProvider is built around the owner on every call and handed to
        // ServiceRequestModule together with the parcel. A null result from the module raises
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideServiceRequestViewModel(new ViewModelProvider(owner), parcel));
        }
    
    @Override
    public ServiceRequestViewModel get() {
        // Both providers are read on each call, the owner first and then the parcel.
        return provideViewModel(module, ownerProvider.get(), parcelProvider.get());
        }
    
    private final ServiceRequestModule module;
    
    private final Provider<ViewModelStoreOwner> ownerProvider;
    
    private final Provider<AppDataParcel> parcelProvider;
    
    public ViewModelFactory(ServiceRequestModule module, Provider<ViewModelStoreOwner> ownerProvider, Provider<AppDataParcel> parcelProvider) {
        this.module = module;
        this.ownerProvider = ownerProvider;
        this.parcelProvider = parcelProvider;
        }
    
}
