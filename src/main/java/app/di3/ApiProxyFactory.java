/*
 * Supplies an ApiService by getting an AuthRepository from its provider, passing it to
 * AppModule.provideResponseInterceptor and returning whatever that method gives back. get()
 * resolves the provider on every call and keeps nothing, so whether one instance is reused depends
 * on how the provider and the module are scoped.
 */
package app.di3;

import auth.ApiService;
import auth.AuthRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The authenticator, bound as the API service.
 */
public final class ApiProxyFactory implements Factory<ApiService> {
    private final AppModule module;
    private final Provider<AuthRepository> authenticatorProvider;

    public ApiProxyFactory(AppModule module, Provider<AuthRepository> authenticatorProvider) {
        this.module = module;
        this.authenticatorProvider = authenticatorProvider;
    }

    @Override
    public ApiService get() {
        return newInstance(module, authenticatorProvider.get());
    }

    public static ApiProxyFactory create(AppModule module, Provider<AuthRepository> authenticatorProvider) {
        return new ApiProxyFactory(module, authenticatorProvider);
    }

    public static ApiService newInstance(AppModule module, AuthRepository authenticator) {
        return module.provideResponseInterceptor(authenticator);
    }
}
