/*
 * Supplies SharedPreferences by resolving a Context and passing it to
 * UserDataPreferencesProvider.getUserDataPreferences, so the module here is that type rather than
 * AppModule. get() resolves the Context on every call and keeps nothing itself. Which preferences
 * are returned, and whether an instance is reused, is decided by that method alone.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The user-data preferences.
 */
public final class UserPreferencesFactory implements Factory<SharedPreferences> {
    private final UserDataPreferencesProvider module;
    private final Provider<Context> contextProvider;

    public UserPreferencesFactory(UserDataPreferencesProvider module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return newInstance(module, contextProvider.get());
    }

    public static UserPreferencesFactory create(UserDataPreferencesProvider module, Provider<Context> contextProvider) {
        return new UserPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences newInstance(UserDataPreferencesProvider module, Context context) {
        return module.getUserDataPreferences(context);
    }
}
