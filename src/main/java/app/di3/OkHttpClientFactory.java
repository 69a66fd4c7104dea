/*
 * Supplies an OkHttpClient by resolving ten dependencies and passing them to the module's
 * createOkHttpClient, which does the actual building. The module here is a NetworkClientFactory,
 * not the AppModule the neighbouring factories use. The inputs include a ready
 * OkHttpClient.Builder alongside a separate CertificatePinner.Builder, plus the app Context and an
 * optional list of extra interceptors. get() resolves every provider on each call and keeps
 * nothing, so having a single client for the app depends on how this factory is scoped.
 */
package app.di3;

import android.content.Context;
import app.config.CoreConfigManager;
import app.host.HostAppDetails;
import auth.AuthRepository;
import auth.CacheRepository;
import auth.NetworkStatus;
import com.google.common.base.Optional;
import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the core.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkClientFactory module;
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<CoreConfigManager> configProvider;
    private final Provider<CertificatePinner.Builder> certificatePinnerProvider;
    private final Provider<CacheRepository> authInterceptorProvider;
    private final Provider<NetworkStatus> headerInterceptorProvider;
    private final Provider<AuthRepository> authenticatorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<HostAppDetails> hostAppDetailsProvider;
    /**
     * A Guava Optional, so it may be absent, meaning no extra interceptors were supplied. How an
     * absent value or an empty list is treated is left to createOkHttpClient.
     */
    private final Provider<Optional<List<Interceptor>>> interceptorsProvider;

    /**
     * All ten providers are stored unresolved and none is touched until get(). A binding that
     * fails therefore shows up only when a client is first requested, not when this factory is
     * created.
     */
    public OkHttpClientFactory(NetworkClientFactory module, Provider<OkHttpClient.Builder> builderProvider, Provider<CoreConfigManager> configProvider, Provider<CertificatePinner.Builder> certificatePinnerProvider, Provider<CacheRepository> authInterceptorProvider, Provider<NetworkStatus> headerInterceptorProvider, Provider<AuthRepository> authenticatorProvider, Provider<Context> contextProvider, Provider<HostAppDetails> hostAppDetailsProvider, Provider<Optional<List<Interceptor>>> interceptorsProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.configProvider = configProvider;
        this.certificatePinnerProvider = certificatePinnerProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.contextProvider = contextProvider;
        this.hostAppDetailsProvider = hostAppDetailsProvider;
        this.interceptorsProvider = interceptorsProvider;
    }

    @Override
    public OkHttpClient get() {
        // Resolves the providers left to right in parameter order. If any provider throws, the
        // call stops before createOkHttpClient runs, and no client is produced.
        return newInstance(module, builderProvider.get(), configProvider.get(), certificatePinnerProvider.get(), authInterceptorProvider.get(), headerInterceptorProvider.get(), authenticatorProvider.get(), contextProvider.get(), hostAppDetailsProvider.get(), interceptorsProvider.get());
    }

    public static OkHttpClientFactory create(NetworkClientFactory module, Provider<OkHttpClient.Builder> builderProvider, Provider<CoreConfigManager> configProvider, Provider<CertificatePinner.Builder> certificatePinnerProvider, Provider<CacheRepository> authInterceptorProvider, Provider<NetworkStatus> headerInterceptorProvider, Provider<AuthRepository> authenticatorProvider, Provider<Context> contextProvider, Provider<HostAppDetails> hostAppDetailsProvider, Provider<Optional<List<Interceptor>>> interceptorsProvider) {
        return new OkHttpClientFactory(module, builderProvider, configProvider, certificatePinnerProvider, authInterceptorProvider, headerInterceptorProvider, authenticatorProvider, contextProvider, hostAppDetailsProvider, interceptorsProvider);
    }

    /**
     * Takes values that are already resolved and forwards them in the same order, adding nothing
     * else. Every parameter has a distinct type, so two arguments in swapped places fail to
     * compile instead of wiring the wrong object.
     */
    public static OkHttpClient newInstance(NetworkClientFactory module, OkHttpClient.Builder builder, CoreConfigManager config, CertificatePinner.Builder certificatePinner, CacheRepository authInterceptor, NetworkStatus headerInterceptor, AuthRepository authenticator, Context context, HostAppDetails hostAppDetails, Optional<List<Interceptor>> interceptors) {
        return module.createOkHttpClient(builder, config, certificatePinner, authInterceptor, headerInterceptor, authenticator, context, hostAppDetails, interceptors);
    }
}
