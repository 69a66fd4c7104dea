/*
 * Supplies an Android Context by resolving a CoreApiProvider and passing it to
 * AppModule.provideContext, which decides which context comes back. get() keeps no reference of
 * its own, so how long the returned Context is held is up to the caller. newInstance makes the
 * same call with a provider that is already resolved.
 */
package app.di3;

import android.content.Context;
import dagger.internal.Factory;
import de.renmeno.mobile.core.CoreApiProvider;
import javax.inject.Provider;

/**
 * The app context, from the core provider, wrapped by AppModule.
 */
public final class ContextFactory implements Factory<Context> {
    private final AppModule module;
    private final Provider<CoreApiProvider> providerProvider;

    public ContextFactory(AppModule module, Provider<CoreApiProvider> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public Context get() {
        return newInstance(module, providerProvider.get());
    }

    public static ContextFactory create(AppModule module, Provider<CoreApiProvider> providerProvider) {
        return new ContextFactory(module, providerProvider);
    }

    public static Context newInstance(AppModule module, CoreApiProvider provider) {
        return module.provideContext(provider);
    }
}
