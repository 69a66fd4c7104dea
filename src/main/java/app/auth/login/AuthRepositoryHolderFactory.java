/*
 * Dagger factory that creates a new AuthRepositoryHolder around the AuthService2 from its provider
 * each time get() is called.
 */
package app.auth.login;

import app.auth.AuthService2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthRepositoryHolderFactory implements Factory<AuthRepositoryHolder> {

    private final Provider<AuthService2> provider;

    public AuthRepositoryHolderFactory(Provider<AuthService2> provider) {
        this.provider = provider;
    }

    @Override
    public AuthRepositoryHolder get() {
        // Nothing is cached: the provider is asked again on every call.
        return newInstance(provider.get());
    }

    public static AuthRepositoryHolderFactory create(Provider<AuthService2> provider) {
        return new AuthRepositoryHolderFactory(provider);
    }

    public static AuthRepositoryHolder newInstance(AuthService2 authService2) {
        return new AuthRepositoryHolder(authService2);
    }
}
