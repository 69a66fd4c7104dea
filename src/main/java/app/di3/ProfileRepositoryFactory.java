package app.di3;

import app.config.CoreConfigManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds the qt.n_2 binding with createApimRetrofit.
 */
public final class ProfileRepositoryFactory implements Factory<qt.n_2> {
    private final NetworkClientFactory module;
    private final Provider<vo.z_2> apiProvider;
    private final Provider<CoreConfigManager> cacheProvider;
    private final Provider<ma.r_2> storeProvider;

    public ProfileRepositoryFactory(NetworkClientFactory networkclientfactory, Provider<vo.z_2> apiProvider, Provider<CoreConfigManager> cacheProvider, Provider<ma.r_2> storeProvider) {
        this.module = networkclientfactory;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public qt.n_2 get() {
        // DoubleCheck.lazy defers apiProvider until the Lazy is first used, then reuses that
        // value. A new Lazy is made on every get().
        return provideProfileRepository(this.module, DoubleCheck.lazy(this.apiProvider), this.cacheProvider.get(), this.storeProvider.get());
    }

    public static ProfileRepositoryFactory create(NetworkClientFactory networkclientfactory, Provider<vo.z_2> apiProvider, Provider<CoreConfigManager> cacheProvider, Provider<ma.r_2> storeProvider) {
        return new ProfileRepositoryFactory(networkclientfactory, apiProvider, cacheProvider, storeProvider);
    }

    public static qt.n_2 provideProfileRepository(NetworkClientFactory networkclientfactory, Lazy<vo.z_2> clientLazy, CoreConfigManager coreconfigmanager, ma.r_2 moshi) {
        return ya.i_2.e(networkclientfactory.createApimRetrofit(clientLazy, coreconfigmanager, moshi));
    }
}
