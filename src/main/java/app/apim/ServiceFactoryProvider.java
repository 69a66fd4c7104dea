/*
 * Builds a ServiceFactory from three providers, handing it Lazy wrappers instead of the objects
 * themselves. Retrofit, the OkHttpClient and the ServiceRegistry are only obtained when the
 * ServiceFactory first asks for them.
 */
package app.apim;

import core.services.ServiceRegistry;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Creates the APIM Retrofit services; its inputs are made lazily.
 */
public final class ServiceFactoryProvider implements Factory<ServiceFactory> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ServiceRegistry> registryProvider;

    public ServiceFactoryProvider(Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ServiceRegistry> registryProvider) {
        this.retrofitProvider = retrofitProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.registryProvider = registryProvider;
    }

    @Override
    public ServiceFactory get() {
        // DoubleCheck.lazy calls the wrapped provider at most once per Lazy and caches the result.
        // A new set of wrappers is made on each get(), so that caching holds per ServiceFactory
        // instance.
        return newInstance(DoubleCheck.lazy(retrofitProvider), DoubleCheck.lazy(okHttpClientProvider), DoubleCheck.lazy(registryProvider));
    }

    public static ServiceFactoryProvider create(Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ServiceRegistry> registryProvider) {
        return new ServiceFactoryProvider(retrofitProvider, okHttpClientProvider, registryProvider);
    }

    /**
     * For callers that already hold Lazy values; it skips the wrapping done in get().
     */
    public static ServiceFactory newInstance(dagger.Lazy<Retrofit> retrofit, dagger.Lazy<OkHttpClient> okHttpClient, dagger.Lazy<ServiceRegistry> registry) {
        return new ServiceFactory(retrofit, okHttpClient, registry);
    }
}
