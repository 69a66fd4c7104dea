/*
 * Wraps Android SharedPreferences in a PreferencesStore; get takes the preferences from the held
 * provider and calls newInstance, creating a new store on each call.
 */
package app.di.factories;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory that provides the PreferencesStore component.
 */
public final class PreferenceStoreFactory implements Factory<PreferencesStore> {

    private final Provider<SharedPreferences> provider;

    public PreferenceStoreFactory(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static PreferenceStoreFactory create(Provider<SharedPreferences> provider) {
        return new PreferenceStoreFactory(provider);
    }

    /**
     * The store built here is PreferencesStore from this package, not the imported
     * preferences.PreferenceStore that StartupCoordinatorFactory consumes.
     */
    public static PreferencesStore newInstance(SharedPreferences preferences) {
        return new PreferencesStore(preferences);
    }

    @Override
    public PreferencesStore get() {
        return newInstance(provider.get());
    }
}
