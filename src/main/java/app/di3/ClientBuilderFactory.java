/*
 * Supplies an OkHttpClient.Builder. It resolves three providers, for a CacheRepository, a
 * CertificatePinner.Builder and an HttpErrorInterceptor, and hands the values to
 * AppModule.provideOkHttpClient. create keeps the providers unresolved until get() runs, while
 * newInstance takes ready values and skips the providers altogether. Nothing is cached, so every
 * get() resolves all three providers again.
 */
package app.di3;

import app.network.HttpErrorInterceptor;
import auth.CacheRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * An OkHttp builder with the auth and error interceptors.
 */
public final class ClientBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final AppModule module;
    private final Provider<CacheRepository> authInterceptorProvider;
    private final Provider<CertificatePinner.Builder> certificatePinnerProvider;
    private final Provider<HttpErrorInterceptor> errorInterceptorProvider;

    public ClientBuilderFactory(AppModule module, Provider<CacheRepository> authInterceptorProvider, Provider<CertificatePinner.Builder> certificatePinnerProvider, Provider<HttpErrorInterceptor> errorInterceptorProvider) {
        this.module = module;
        this.authInterceptorProvider = authInterceptorProvider;
        this.certificatePinnerProvider = certificatePinnerProvider;
        this.errorInterceptorProvider = errorInterceptorProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        // Arguments are resolved in parameter order. The three types differ, so an argument in the
        // wrong place fails to compile instead of passing the wrong object.
        return newInstance(module, authInterceptorProvider.get(), certificatePinnerProvider.get(), errorInterceptorProvider.get());
    }

    public static ClientBuilderFactory create(AppModule module, Provider<CacheRepository> authInterceptorProvider, Provider<CertificatePinner.Builder> certificatePinnerProvider, Provider<HttpErrorInterceptor> errorInterceptorProvider) {
        return new ClientBuilderFactory(module, authInterceptorProvider, certificatePinnerProvider, errorInterceptorProvider);
    }

    /**
     * provideOkHttpClient is declared here to return a builder, not a client, so whoever receives
     * it still calls build() to get a usable client.
     */
    public static OkHttpClient.Builder newInstance(AppModule module, CacheRepository authInterceptor, CertificatePinner.Builder certificatePinner, HttpErrorInterceptor errorInterceptor) {
        return module.provideOkHttpClient(authInterceptor, certificatePinner, errorInterceptor);
    }
}
