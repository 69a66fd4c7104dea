/*
 * Dagger factory that builds a LastUpdateChecker from an AssetZipTimestampProvider and shared
 * preferences, each taken from its own provider.
 */
package app.migration;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Tells whether the bundled database is newer than the one taken last.
 */
public final class LastUpdateCheckerFactory implements Factory<LastUpdateChecker> {
    private final Provider<AssetZipTimestampProvider> timestampProviderProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public LastUpdateCheckerFactory(Provider<AssetZipTimestampProvider> timestampProviderProvider, Provider<SharedPreferences> preferencesProvider) {
        this.timestampProviderProvider = timestampProviderProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public LastUpdateChecker get() {
        // Resolves the timestamp provider before the preferences, then constructs a fresh checker;
        // nothing is cached between calls.
        return newInstance(timestampProviderProvider.get(), preferencesProvider.get());
    }

    public static LastUpdateCheckerFactory create(Provider<AssetZipTimestampProvider> timestampProviderProvider, Provider<SharedPreferences> preferencesProvider) {
        // Only stores the providers; neither is called here.
        return new LastUpdateCheckerFactory(timestampProviderProvider, preferencesProvider);
    }

    public static LastUpdateChecker newInstance(AssetZipTimestampProvider timestampProvider, SharedPreferences preferences) {
        // Constructs the checker straight from already resolved values, as get() does after
        // resolving them.
        return new LastUpdateChecker(timestampProvider, preferences);
    }
}
