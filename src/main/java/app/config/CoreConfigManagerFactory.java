/*
 * Builds a CoreConfigManager from a ConfigPreferenceStore and a ConfigDatabaseReader obtained from
 * providers.
 */
package app.config;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The endpoint configuration of the chosen environment.
 */
public final class CoreConfigManagerFactory implements Factory<CoreConfigManager> {
    private final Provider<ConfigPreferenceStore> storeProvider;
    private final Provider<ConfigDatabaseReader> readerProvider;

    public CoreConfigManagerFactory(Provider<ConfigPreferenceStore> storeProvider, Provider<ConfigDatabaseReader> readerProvider) {
        this.storeProvider = storeProvider;
        this.readerProvider = readerProvider;
    }

    @Override
    public CoreConfigManager get() {
        // The store and reader are fetched eagerly at each get(), not wrapped in Lazy, so both
        // exist before the manager is constructed.
        return newInstance(storeProvider.get(), readerProvider.get());
    }

    public static CoreConfigManagerFactory create(Provider<ConfigPreferenceStore> storeProvider, Provider<ConfigDatabaseReader> readerProvider) {
        return new CoreConfigManagerFactory(storeProvider, readerProvider);
    }

    /**
     * For callers that already have both dependencies.
     */
    public static CoreConfigManager newInstance(ConfigPreferenceStore store, ConfigDatabaseReader reader) {
        return new CoreConfigManager(store, reader);
    }
}
