/*
 * Dagger factory that wraps a ConfigResolver, as built by AuthConfigProviderDependenciesFactory,
 * into a new AuthConfigProvider on each get() call.
 */
package app.auth.login;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthConfigProviderFactory implements Factory<AuthConfigProvider> {
    private final Provider<AuthConfigProvider.ConfigResolver> provider;

    public AuthConfigProviderFactory(Provider<AuthConfigProvider.ConfigResolver> provider) {
        this.provider = provider;
    }

    @Override
    public AuthConfigProvider get() {
        // Each call fetches a resolver from the provider, so whether the resolver is shared
        // depends on that provider's binding.
        return newInstance(provider.get());
    }

    public static AuthConfigProviderFactory create(Provider<AuthConfigProvider.ConfigResolver> provider) {
        return new AuthConfigProviderFactory(provider);
    }

    public static AuthConfigProvider newInstance(AuthConfigProvider.ConfigResolver dependencies) {
        return new AuthConfigProvider(dependencies);
    }
}
