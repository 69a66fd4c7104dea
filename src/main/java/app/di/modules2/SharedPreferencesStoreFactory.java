/*
 * get resolves SharedPreferences from its provider, then hands them to the static provideStore.
 * That method asks the PreferencesModule for the store and checks that the result is non-null.
 */
package app.di.modules2;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import zentatra.HideZentaTraStore;
import javax.inject.Provider;

/**
 * Dagger factory for the HideZentaTraStore built by PreferencesModule.provideSettingsStore
 * from SharedPreferences.
 */
public final class SharedPreferencesStoreFactory implements Factory<HideZentaTraStore> {
    
    /**
     * Only wraps the module and the provider. SharedPreferences are not resolved until get is
     * called.
     */
    public static SharedPreferencesStoreFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
        return new SharedPreferencesStoreFactory(module, preferencesProvider);
        }
    
    public static HideZentaTraStore provideStore(PreferencesModule module, SharedPreferences preferences) {
        // A null store from the module raises NullPointerException here.
        return Preconditions.checkNotNull(module.provideSettingsStore(preferences));
        }
    
    @Override
    public HideZentaTraStore get() {
        // Every call resolves the preferences again and asks the module for a store. This class
        // keeps no instance between calls.
        return provideStore(module, preferencesProvider.get());
        }
    
    private final PreferencesModule module;
    
    private final Provider<SharedPreferences> preferencesProvider;
    
    public SharedPreferencesStoreFactory(final PreferencesModule module,
										 final Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }
    
}
