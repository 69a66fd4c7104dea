package app.service.provider;

import app.licenses.LicenseDetailFragment;

/**
 * Same shape as ServiceProvider, but with the type argument fixed to LicenseDetailFragment.
 */
public interface SecondaryServiceProvider extends xa.b_2<LicenseDetailFragment> {
    interface SecondaryServiceProviderHolder extends xa.b_2.a_2<LicenseDetailFragment> {
    }
}
