package app.service.provider;

import app.licenses.LicenseListFragment;

/**
 * Fixes the type argument to LicenseListFragment and declares no members of its own.
 */
public interface ServiceProvider extends xa.b_2<LicenseListFragment> {
    interface ServiceProviderHolder extends xa.b_2.a_2<LicenseListFragment> {
    }
}
