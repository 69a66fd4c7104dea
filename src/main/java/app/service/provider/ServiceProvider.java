/*
 * Dagger Android injector for LicenseListFragment; the nested interface is its injector factory.
 */
package app.service.provider;

import dagger.android.AndroidInjector;
import app.licenses.LicenseListFragment;

public interface ServiceProvider extends AndroidInjector<LicenseListFragment> {
    interface ServiceProviderHolder extends AndroidInjector.Factory<LicenseListFragment> {
    }
}
