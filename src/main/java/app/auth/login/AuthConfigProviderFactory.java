package app.auth.login;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Takes a single Dependencies bundle rather than separate providers;
 * AuthConfigProviderDependenciesFactory builds that bundle.
 */
public final class AuthConfigProviderFactory implements Factory<AuthConfigProvider> {
    private final Provider<AuthConfigProvider.Dependencies> provider;

    public AuthConfigProviderFactory(Provider<AuthConfigProvider.Dependencies> provider) {
        this.provider = provider;
    }

    /**
     * New AuthConfigProvider per call.
     */
    @Override
    public AuthConfigProvider get() {
        return newInstance(provider.get());
    }

    public static AuthConfigProviderFactory create(Provider<AuthConfigProvider.Dependencies> provider) {
        return new AuthConfigProviderFactory(provider);
    }

    public static AuthConfigProvider newInstance(AuthConfigProvider.Dependencies dependencies) {
        return new AuthConfigProvider(dependencies);
    }
}
