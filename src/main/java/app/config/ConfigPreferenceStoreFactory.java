/*
 * Supplies ConfigPreferenceStore instances to Dagger, taking a Context and a Moshi from their
 * providers at each get().
 */
package app.config;

import android.content.Context;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The stored choice of environment.
 */
public final class ConfigPreferenceStoreFactory implements Factory<ConfigPreferenceStore> {
    private final Provider<Context> contextProvider;
    private final Provider<Moshi> moshiProvider;

    public ConfigPreferenceStoreFactory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public ConfigPreferenceStore get() {
        // Both providers are called on every get(), and a new store is built each time. Any
        // sharing of the store is arranged outside this factory.
        return newInstance(contextProvider.get(), moshiProvider.get());
    }

    public static ConfigPreferenceStoreFactory create(Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
        return new ConfigPreferenceStoreFactory(contextProvider, moshiProvider);
    }

    public static ConfigPreferenceStore newInstance(Context context, Moshi moshi) {
        return new ConfigPreferenceStore(context, moshi);
    }
}
