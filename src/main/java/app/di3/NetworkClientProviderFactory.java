/*
 * Supplies a NetworkClient by passing a resolved CacheRepository to
 * AppModule.provideRequestInterceptor and returning the result. ClientBuilderFactory and
 * OkHttpClientFactory also take a CacheRepository, so whether all three see one object depends on
 * that provider's scope. get() here resolves it again on each call and caches nothing.
 */
package app.di3;

import auth.CacheRepository;
import auth.NetworkClient;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The auth interceptor, bound as the network client.
 */
public final class NetworkClientProviderFactory implements Factory<NetworkClient> {
    private final AppModule module;
    private final Provider<CacheRepository> interceptorProvider;

    public NetworkClientProviderFactory(AppModule module, Provider<CacheRepository> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public NetworkClient get() {
        return newInstance(module, interceptorProvider.get());
    }

    public static NetworkClientProviderFactory create(AppModule module, Provider<CacheRepository> interceptorProvider) {
        return new NetworkClientProviderFactory(module, interceptorProvider);
    }

    public static NetworkClient newInstance(AppModule module, CacheRepository interceptor) {
        return module.provideRequestInterceptor(interceptor);
    }
}
