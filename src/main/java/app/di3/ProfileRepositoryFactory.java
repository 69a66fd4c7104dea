/*
 * Builds a Retrofit through NetworkClientFactory.createApimRetrofit. CoreConfigManager and Moshi
 * are fetched eagerly, while the OkHttpClient arrives wrapped as a Lazy, so its provider is only
 * consulted when createApimRetrofit calls get() on it.
 */
package app.di3;

import app.config.CoreConfigManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import com.squareup.moshi.Moshi;

/**
 * Builds the Retrofit binding with createApimRetrofit.
 */
public final class ProfileRepositoryFactory implements Factory<Retrofit> {
    private final NetworkClientFactory module;
    /**
     * Feeds the Lazy client; ApiServiceFactory in this package is one factory that yields an
     * OkHttpClient.
     */
    private final Provider<OkHttpClient> apiProvider;
    private final Provider<CoreConfigManager> cacheProvider;
    private final Provider<Moshi> storeProvider;

    public ProfileRepositoryFactory(NetworkClientFactory networkclientfactory, Provider<OkHttpClient> apiProvider, Provider<CoreConfigManager> cacheProvider, Provider<Moshi> storeProvider) {
        this.module = networkclientfactory;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Retrofit get() {
        // DoubleCheck.lazy memoizes the first client it obtains. Unless apiProvider is already a
        // Lazy, a new wrapper is made on each get(), so separate Retrofit builds do not share that
        // memo.
        return provideProfileRepository(this.module, DoubleCheck.lazy(this.apiProvider), this.cacheProvider.get(), this.storeProvider.get());
    }

    public static ProfileRepositoryFactory create(NetworkClientFactory networkclientfactory, Provider<OkHttpClient> apiProvider, Provider<CoreConfigManager> cacheProvider, Provider<Moshi> storeProvider) {
        return new ProfileRepositoryFactory(networkclientfactory, apiProvider, cacheProvider, storeProvider);
    }

    /**
     * A null Retrofit from createApimRetrofit raises a NullPointerException.
     */
    public static Retrofit provideProfileRepository(NetworkClientFactory networkclientfactory, Lazy<OkHttpClient> clientLazy, CoreConfigManager coreconfigmanager, Moshi moshi) {
        return Preconditions.checkNotNullFromProvides(networkclientfactory.createApimRetrofit(clientLazy, coreconfigmanager, moshi));
    }
}
