/*
 * Dagger factory for the auth interceptor: create wraps the credentials-store provider, and get
 * takes a store from it and passes it to newInstance.
 */
package auth;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The auth interceptor over the credentials store.
 */
public final class CacheRepositoryFactory implements Factory<CacheRepository> {
    private final Provider<CacheStore> cacheStoreProvider;

    public CacheRepositoryFactory(Provider<CacheStore> cacheStoreProvider) {
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public CacheRepository get() {
        // Each get builds a new interceptor, so its headerProvider is not shared with earlier
        // instances.
        return newInstance(cacheStoreProvider.get());
    }

    public static CacheRepositoryFactory create(Provider<CacheStore> cacheStoreProvider) {
        return new CacheRepositoryFactory(cacheStoreProvider);
    }

    public static CacheRepository newInstance(CacheStore cacheStore) {
        return new CacheRepository(cacheStore);
    }
}
