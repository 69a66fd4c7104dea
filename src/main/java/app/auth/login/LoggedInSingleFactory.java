/*
 * Dagger factory that produces a new LoggedInSingle wrapping the AuthService2 returned by its
 * provider, once per get() call.
 */
package app.auth.login;

import app.auth.AuthService2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoggedInSingleFactory implements Factory<LoggedInSingle> {

    private final Provider<AuthService2> provider;

    public LoggedInSingleFactory(Provider<AuthService2> provider) {
        this.provider = provider;
    }

    @Override
    public LoggedInSingle get() {
        // The single is not cached; any reuse is up to the caller's binding.
        return newInstance(provider.get());
    }

    public static LoggedInSingleFactory create(Provider<AuthService2> provider) {
        return new LoggedInSingleFactory(provider);
    }

    public static LoggedInSingle newInstance(AuthService2 authService) {
        return new LoggedInSingle(authService);
    }
}
