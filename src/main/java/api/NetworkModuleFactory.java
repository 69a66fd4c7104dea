/*
 * Builds a NetworkModule for Dagger from three providers. get() wraps each provider with
 * DoubleCheck.lazy, so the Retrofit, OkHttpClient and ServiceRegistry are not created along with
 * the module. Each one is created on the first get() of its Lazy and reused by that Lazy
 * afterwards.
 */
package api;

import core.services.ServiceRegistry;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The APIL network module; its inputs are made lazily.
 */
public final class NetworkModuleFactory implements Factory<NetworkModule> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ServiceRegistry> registryProvider;

    public NetworkModuleFactory(Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ServiceRegistry> registryProvider) {
        this.retrofitProvider = retrofitProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.registryProvider = registryProvider;
    }

    @Override
    public NetworkModule get() {
        // Each call builds a new module with fresh Lazy wrappers. Two modules from this factory
        // therefore share cached values only if the providers themselves return shared instances.
        return newInstance(DoubleCheck.lazy(retrofitProvider), DoubleCheck.lazy(okHttpClientProvider), DoubleCheck.lazy(registryProvider));
    }

    public static NetworkModuleFactory create(Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ServiceRegistry> registryProvider) {
        return new NetworkModuleFactory(retrofitProvider, okHttpClientProvider, registryProvider);
    }

    public static NetworkModule newInstance(dagger.Lazy<Retrofit> retrofit, dagger.Lazy<OkHttpClient> okHttpClient, dagger.Lazy<ServiceRegistry> registry) {
        return new NetworkModule(retrofit, okHttpClient, registry);
    }
}
