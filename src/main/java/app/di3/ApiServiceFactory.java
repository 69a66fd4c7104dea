/*
 * Assembles an OkHttpClient by drawing one value from each provider and passing them, in a fixed
 * order, to the NetworkClientFactory module's createOkHttpClient. The inputs are a client builder,
 * a certificate pinner builder, configuration, cache, network status, auth, an Android Context,
 * host app details and an optional interceptor list. How they are combined is decided inside
 * createOkHttpClient, and a null client is rejected before it reaches any injection site.
 */
package app.di3;

import android.content.Context;

import java.util.List;

import app.config.CoreConfigManager;
import app.host.HostAppDetails;
import auth.AuthRepository;
import auth.CacheRepository;
import auth.NetworkStatus;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import com.google.common.base.Optional;

/**
 * Builds the OkHttpClient binding through createOkHttpClient. Nine providers plus the module feed it,
 * and nothing is cached in this factory.
 */
public final class ApiServiceFactory implements Factory<OkHttpClient> {
    /**
     * Module instance that owns createOkHttpClient; it is set once and reused by every get().
     */
    private final NetworkClientFactory module;
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<CoreConfigManager> cacheProvider;
    /**
     * Despite the field name, this supplies a CertificatePinner.Builder, which goes into the third
     * argument slot of createOkHttpClient.
     */
    private final Provider<CertificatePinner.Builder> clientBuilderProvider;
    private final Provider<CacheRepository> storageProvider;
    private final Provider<NetworkStatus> networkProvider;
    private final Provider<AuthRepository> authProvider;
    private final Provider<Context> contextProvider;
    private final Provider<HostAppDetails> analyticsProvider;
    /**
     * The Optional wrapper lets the graph bind no extra interceptors; it is forwarded as is, so
     * handling an absent list is left to createOkHttpClient.
     */
    private final Provider<Optional<List<Interceptor>>> interceptorsProvider;

    public ApiServiceFactory(NetworkClientFactory networkclientfactory, Provider<OkHttpClient.Builder> builderProvider, Provider<CoreConfigManager> cacheProvider, Provider<CertificatePinner.Builder> clientBuilderProvider, Provider<CacheRepository> storageProvider, Provider<NetworkStatus> networkProvider, Provider<AuthRepository> authProvider, Provider<Context> contextProvider, Provider<HostAppDetails> analyticsProvider, Provider<Optional<List<Interceptor>>> interceptorsProvider) {
        this.module = networkclientfactory;
        this.builderProvider = builderProvider;
        this.cacheProvider = cacheProvider;
        this.clientBuilderProvider = clientBuilderProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.interceptorsProvider = interceptorsProvider;
    }

    @Override
    public OkHttpClient get() {
        // All nine providers are resolved left to right before the module is called, so a provider
        // that throws aborts the build before createOkHttpClient runs.
        return provideApiService(this.module, this.builderProvider.get(), this.cacheProvider.get(), this.clientBuilderProvider.get(), this.storageProvider.get(), this.networkProvider.get(), this.authProvider.get(), this.contextProvider.get(), this.analyticsProvider.get(), this.interceptorsProvider.get());
    }

    /**
     * Like the constructor, this performs no checks; a null provider only surfaces as a
     * NullPointerException when get() dereferences it.
     */
    public static ApiServiceFactory create(NetworkClientFactory networkclientfactory, Provider<OkHttpClient.Builder> builderProvider, Provider<CoreConfigManager> cacheProvider, Provider<CertificatePinner.Builder> clientBuilderProvider, Provider<CacheRepository> storageProvider, Provider<NetworkStatus> networkProvider, Provider<AuthRepository> authProvider, Provider<Context> contextProvider, Provider<HostAppDetails> analyticsProvider, Provider<Optional<List<Interceptor>>> interceptorsProvider) {
        return new ApiServiceFactory(networkclientfactory, builderProvider, cacheProvider, clientBuilderProvider, storageProvider, networkProvider, authProvider, contextProvider, analyticsProvider, interceptorsProvider);
    }

    /**
     * Parameter order here must mirror createOkHttpClient's. The parameters named
     * okhttpclientbuilder and featureflag carry the CertificatePinner.Builder and the interceptor
     * Optional.
     */
    public static OkHttpClient provideApiService(NetworkClientFactory networkclientfactory, OkHttpClient.Builder apiservicebuilder, CoreConfigManager coreconfigmanager, CertificatePinner.Builder okhttpclientbuilder, CacheRepository cacherepository, NetworkStatus networkstatus, AuthRepository authrepository, Context context, HostAppDetails hostappdetails, Optional<List<Interceptor>> featureflag) {
        return Preconditions.checkNotNullFromProvides(networkclientfactory.createOkHttpClient(apiservicebuilder, coreconfigmanager, okhttpclientbuilder, cacherepository, networkstatus, authrepository, context, hostappdetails, featureflag));
    }
}
