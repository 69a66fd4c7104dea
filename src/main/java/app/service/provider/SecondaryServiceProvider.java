/*
 * Dagger Android injector for LicenseDetailFragment, with a nested factory type that creates such
 * injectors.
 */
package app.service.provider;

import dagger.android.AndroidInjector;
import app.licenses.LicenseDetailFragment;

public interface SecondaryServiceProvider extends AndroidInjector<LicenseDetailFragment> {
    interface SecondaryServiceProviderHolder extends AndroidInjector.Factory<LicenseDetailFragment> {
    }
}
