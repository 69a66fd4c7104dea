/*
 * Dagger factory that builds a new AccountDeletionUseCase on each get() call from an AuthService2
 * and a LogoutUseCase pulled from its two providers.
 */
package app.auth.login;

import app.auth.AuthService2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AccountDeletionUseCaseFactory implements Factory<AccountDeletionUseCase> {

    private final Provider<AuthService2> provider;
    private final Provider<LogoutUseCase> secondProvider;

    public AccountDeletionUseCaseFactory(Provider<AuthService2> provider, Provider<LogoutUseCase> secondProvider) {
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    @Override
    public AccountDeletionUseCase get() {
        // Nothing is cached here: each call asks both providers again, so any scoping comes from
        // the providers passed in.
        return newInstance(provider.get(), secondProvider.get());
    }

    public static AccountDeletionUseCaseFactory create(Provider<AuthService2> provider,
            Provider<LogoutUseCase> secondProvider) {
        return new AccountDeletionUseCaseFactory(provider, secondProvider);
    }

    /**
     * Static, so code that already holds both dependencies can build the use case without
     * providers.
     */
    public static AccountDeletionUseCase newInstance(AuthService2 authService2,
            LogoutUseCase logoutUseCase) {
        return new AccountDeletionUseCase(authService2, logoutUseCase);
    }
}
