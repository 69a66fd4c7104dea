/*
 * Builds a UserKeyStore from SharedPreferences and a KeyStoreProvider taken from providers.
 */
package app.couchbase;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The keys of the per-user databases.
 */
public final class SettingsRepositoryFactory implements Factory<UserKeyStore> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<KeyStoreProvider> keyStoreProviderProvider;

    public SettingsRepositoryFactory(Provider<SharedPreferences> preferencesProvider, Provider<KeyStoreProvider> keyStoreProviderProvider) {
        this.preferencesProvider = preferencesProvider;
        this.keyStoreProviderProvider = keyStoreProviderProvider;
    }

    @Override
    public UserKeyStore get() {
        // Both providers are called on each get(), preferences first, and a new UserKeyStore is
        // built every time. The factory keeps no instance between calls.
        return newInstance(preferencesProvider.get(), keyStoreProviderProvider.get());
    }

    public static SettingsRepositoryFactory create(Provider<SharedPreferences> preferencesProvider, Provider<KeyStoreProvider> keyStoreProviderProvider) {
        return new SettingsRepositoryFactory(preferencesProvider, keyStoreProviderProvider);
    }

    /**
     * For callers that already hold both dependencies.
     */
    public static UserKeyStore newInstance(SharedPreferences preferences, KeyStoreProvider keyStoreProvider) {
        return new UserKeyStore(preferences, keyStoreProvider);
    }
}
