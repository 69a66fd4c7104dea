/*
 * Builds an AppVersionProvider from an Android Context; get fetches the Context from the held
 * provider on each call and constructs a new instance through newInstance.
 */
package app.di.factories;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory that provides the AppVersionProvider component.
 */
public final class ContextHelperFactory implements Factory<AppVersionProvider> {

    private final Provider<Context> provider;

    public ContextHelperFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static ContextHelperFactory create(Provider<Context> provider) {
        return new ContextHelperFactory(provider);
    }

    /**
     * Skips the provider when a Context is already at hand.
     */
    public static AppVersionProvider newInstance(Context context) {
        return new AppVersionProvider(context);
    }

    @Override
    public AppVersionProvider get() {
        return newInstance(provider.get());
    }
}
