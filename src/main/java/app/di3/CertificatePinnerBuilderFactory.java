/*
 * Supplies a CertificatePinner.Builder straight from AppModule.provideCertificatePinnerBuilder,
 * which takes no other input. Neither get() nor newInstance stores the result, so only the module
 * method decides whether callers share one builder.
 */
package app.di3;

import dagger.internal.Factory;
import okhttp3.CertificatePinner;

/**
 * A new certificate pinner builder on every get().
 */
public final class CertificatePinnerBuilderFactory implements Factory<CertificatePinner.Builder> {
    private final AppModule module;

    public CertificatePinnerBuilderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public CertificatePinner.Builder get() {
        return newInstance(module);
    }

    public static CertificatePinnerBuilderFactory create(AppModule module) {
        return new CertificatePinnerBuilderFactory(module);
    }

    public static CertificatePinner.Builder newInstance(AppModule module) {
        return module.provideCertificatePinnerBuilder();
    }
}
