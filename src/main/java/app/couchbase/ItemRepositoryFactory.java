/*
 * Creates a UserDatabaseManager around a UserKeyStore from its provider.
 */
package app.couchbase;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The manager of the per-user databases.
 */
public final class ItemRepositoryFactory implements Factory<UserDatabaseManager> {
    private final Provider<UserKeyStore> keyStoreProvider;

    public ItemRepositoryFactory(Provider<UserKeyStore> keyStoreProvider) {
        this.keyStoreProvider = keyStoreProvider;
    }

    @Override
    public UserDatabaseManager get() {
        // A new manager is built on every get(), each taking whatever key store the provider
        // returns.
        return newInstance(keyStoreProvider.get());
    }

    public static ItemRepositoryFactory create(Provider<UserKeyStore> keyStoreProvider) {
        return new ItemRepositoryFactory(keyStoreProvider);
    }

    /**
     * Direct construction for callers that already hold a key store.
     */
    public static UserDatabaseManager newInstance(UserKeyStore keyStore) {
        return new UserDatabaseManager(keyStore);
    }
}
