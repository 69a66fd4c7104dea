/*
 * Produces SharedPreferences by resolving a Context and asking
 * PackagePreferencesProvider.getPackagePreferences for the preferences tied to it. The lookup is
 * repeated on each get(), with no instance kept here.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final PackagePreferencesProvider module;
    private final Provider<Context> contextProvider;

    public SharedPreferencesFactory(PackagePreferencesProvider packagepreferencesprovider, Provider<Context> provider) {
        this.module = packagepreferencesprovider;
        this.contextProvider = provider;
    }

    @Override
    public SharedPreferences get() {
        // The Context is resolved on every call, so the preferences follow whichever Context the
        // provider currently yields.
        return provideSharedPreferences(this.module, this.contextProvider.get());
    }

    public static SharedPreferencesFactory create(PackagePreferencesProvider packagepreferencesprovider, Provider<Context> provider) {
        return new SharedPreferencesFactory(packagepreferencesprovider, provider);
    }

    /**
     * A null SharedPreferences from the provider raises a NullPointerException instead of being
     * injected.
     */
    public static SharedPreferences provideSharedPreferences(PackagePreferencesProvider packagepreferencesprovider, Context context) {
        return Preconditions.checkNotNullFromProvides(packagepreferencesprovider.getPackagePreferences(context));
    }
}
