/*
 * Dagger factory that builds a LoginViewModel from five providers. get resolves each provider
 * once, in constructor order, and passes the values to newInstance, which calls the LoginViewModel
 * constructor. Nothing is cached here, so every get call yields a new view model. create is a
 * static alternative to the constructor.
 */
package app.di.module;

import app.auth.AuthService2;
import app.auth.login.AuthRepositoryHolder;
import app.login.SessionStoreSync;
import user.profile.CurrentMemberProvider;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceModuleFactory implements Factory<LoginViewModel> {
    private final Provider<AuthService2> dataSourceProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<SessionStoreSync> configProvider;
    private final Provider<CurrentMemberProvider> repositoryProvider;
    private final Provider<AuthRepositoryHolder> trackerProvider;

    public ServiceModuleFactory(
            Provider<AuthService2> dataSourceProvider,
            Provider<Application> applicationProvider,
            Provider<SessionStoreSync> configProvider,
            Provider<CurrentMemberProvider> repositoryProvider,
            Provider<AuthRepositoryHolder> trackerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
    }

    public static ServiceModuleFactory create(
            Provider<AuthService2> dataSourceProvider,
            Provider<Application> applicationProvider,
            Provider<SessionStoreSync> configProvider,
            Provider<CurrentMemberProvider> repositoryProvider,
            Provider<AuthRepositoryHolder> trackerProvider) {
        return new ServiceModuleFactory(dataSourceProvider, applicationProvider, configProvider, repositoryProvider, trackerProvider);
    }

    /**
     * Builds a LoginViewModel from values that are already resolved, with no providers involved;
     * the argument order must match the LoginViewModel constructor.
     */
    public static LoginViewModel newInstance(
            AuthService2 dataSource,
            Application application,
            SessionStoreSync config,
            CurrentMemberProvider repository,
            AuthRepositoryHolder tracker) {
        return new LoginViewModel(dataSource, application, config, repository, tracker);
    }

    @Override
    public LoginViewModel get() {
        // Provider.get runs on every request, so the scoping of each dependency is decided by its
        // provider: an unscoped provider gives a fresh object to each view model.
        return newInstance(
                dataSourceProvider.get(),
                applicationProvider.get(),
                configProvider.get(),
                repositoryProvider.get(),
                trackerProvider.get());
    }
}
