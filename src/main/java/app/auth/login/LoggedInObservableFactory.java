/*
 * Dagger factory that produces a new LoggedInObservable bound to the AuthService2 from its
 * provider on every get() call.
 */
package app.auth.login;

import app.auth.AuthService2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoggedInObservableFactory implements Factory<LoggedInObservable> {

    private final Provider<AuthService2> provider;

    public LoggedInObservableFactory(Provider<AuthService2> provider) {
        this.provider = provider;
    }

    @Override
    public LoggedInObservable get() {
        // The provider is asked again each time, so no instance is reused here.
        return newInstance(provider.get());
    }

    public static LoggedInObservableFactory create(Provider<AuthService2> provider) {
        return new LoggedInObservableFactory(provider);
    }

    public static LoggedInObservable newInstance(AuthService2 authService) {
        return new LoggedInObservable(authService);
    }
}
