/*
 * Dagger factory that builds a new ActivityLoginUseCase on each get() call. It takes an
 * AuthenticateUseCase and the LogoutUseCase imported from app.auth, which is not the same-package
 * type that LogoutUseCaseFactory builds.
 */
package app.auth.login;

import app.auth.LogoutUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ActivityLoginUseCaseFactory implements Factory<ActivityLoginUseCase> {

    private final Provider<AuthenticateUseCase> provider;
    private final Provider<LogoutUseCase> secondProvider;

    public ActivityLoginUseCaseFactory(Provider<AuthenticateUseCase> provider,
            Provider<LogoutUseCase> secondProvider) {
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    @Override
    public ActivityLoginUseCase get() {
        // Both providers are queried on every call, in constructor-argument order, with no
        // caching.
        return newInstance(provider.get(), secondProvider.get());
    }

    public static ActivityLoginUseCaseFactory create(Provider<AuthenticateUseCase> provider,
            Provider<LogoutUseCase> secondProvider) {
        return new ActivityLoginUseCaseFactory(provider, secondProvider);
    }

    public static ActivityLoginUseCase newInstance(AuthenticateUseCase authenticateUseCase,
            LogoutUseCase logoutUseCase) {
        return new ActivityLoginUseCase(authenticateUseCase, logoutUseCase);
    }
}
