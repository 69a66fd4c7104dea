/*
 * Dagger factory that builds a new InitializeLoginSystemUseCase on each get() call from an
 * MsalAuthRepository2 and the app.auth LogoutUseCase. Both are taken fresh from their providers
 * each time.
 */
package app.auth.login;

import app.auth.LogoutUseCase;
import app.auth.MsalAuthRepository2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InitializeLoginSystemUseCaseFactory implements Factory<InitializeLoginSystemUseCase> {

    private final Provider<MsalAuthRepository2> provider;
    private final Provider<LogoutUseCase> secondProvider;

    public InitializeLoginSystemUseCaseFactory(Provider<MsalAuthRepository2> provider,
            Provider<LogoutUseCase> secondProvider) {
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    @Override
    public InitializeLoginSystemUseCase get() {
        // The repository provider is read before the logout provider, matching the constructor's
        // parameter order.
        return newInstance(provider.get(), secondProvider.get());
    }

    public static InitializeLoginSystemUseCaseFactory create(Provider<MsalAuthRepository2> provider,
            Provider<LogoutUseCase> secondProvider) {
        return new InitializeLoginSystemUseCaseFactory(provider, secondProvider);
    }

    /**
     * Static constructor path for callers that already hold both dependencies.
     */
    public static InitializeLoginSystemUseCase newInstance(MsalAuthRepository2 msalAuthRepository2,
                                                           LogoutUseCase logoutUseCase) {
        return new InitializeLoginSystemUseCase(msalAuthRepository2, logoutUseCase);
    }
}
