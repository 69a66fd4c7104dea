/*
 * Dagger factory that builds a new AuthStatusObserver from the AuthService2 its provider yields on
 * every get() call.
 */
package app.auth.login;

import app.auth.AuthService2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthStatusObserverFactory implements Factory<AuthStatusObserver> {

    private final Provider<AuthService2> provider;

    public AuthStatusObserverFactory(Provider<AuthService2> provider) {
        this.provider = provider;
    }

    @Override
    public AuthStatusObserver get() {
        // Each call creates a fresh observer, and any sharing comes from the provider.
        return newInstance(provider.get());
    }

    public static AuthStatusObserverFactory create(Provider<AuthService2> provider) {
        return new AuthStatusObserverFactory(provider);
    }

    public static AuthStatusObserver newInstance(AuthService2 authService) {
        return new AuthStatusObserver(authService);
    }
}
