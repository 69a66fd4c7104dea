/*
 * Dagger factory for the same-package LogoutUseCase, which is the type
 * AccountDeletionUseCaseFactory consumes. Each get() combines an MsalAuthRepository with a
 * ReplicationStopObserver, as built by ReplicationStopObserverFactory.
 */
package app.auth.login;

import app.auth.MsalAuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LogoutUseCaseFactory implements Factory<LogoutUseCase> {

    private final Provider<MsalAuthRepository> provider;
    private final Provider<ReplicationStopObserver> secondProvider;

    public LogoutUseCaseFactory(Provider<MsalAuthRepository> provider,
                             Provider<ReplicationStopObserver> secondProvider) {
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    @Override
    public LogoutUseCase get() {
        // Both providers are read on each call, repository first, and a new use case is returned
        // every time.
        return newInstance(provider.get(), secondProvider.get());
    }

    public static LogoutUseCaseFactory create(Provider<MsalAuthRepository> provider,
            Provider<ReplicationStopObserver> secondProvider) {
        return new LogoutUseCaseFactory(provider, secondProvider);
    }

    public static LogoutUseCase newInstance(MsalAuthRepository msalAuthRepository,
            ReplicationStopObserver replicationStopObserver) {
        return new LogoutUseCase(msalAuthRepository, replicationStopObserver);
    }
}
