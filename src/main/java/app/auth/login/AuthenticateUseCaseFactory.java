/*
 * Dagger factory for AuthenticateUseCase, the use case that ActivityLoginUseCaseFactory receives
 * through its first provider. On each get() it pulls five dependencies: the MSAL auth repository,
 * the account manager, the token-parameter factory, the authorization query builder and a
 * LoginCallback feature flag. It passes them positionally to the use case constructor.
 */
package app.auth.login;

import app.auth.MsalAuthRepository;
import app.login.AccountManager;
import app.login.LoginCallback;

import javax.inject.Provider;

import login.AcquireTokenParamsFactory;
import login.AuthorizationQueryParamsBuilder;

import common.FeatureFlag;

import dagger.internal.Factory;

public final class AuthenticateUseCaseFactory implements Factory<AuthenticateUseCase> {

    /**
     * Supplies the MsalAuthRepository; it is read first in get().
     */
    private final Provider<MsalAuthRepository> provider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<AcquireTokenParamsFactory> acquireTokenParamsFactoryProvider;
    private final Provider<AuthorizationQueryParamsBuilder> authorizationQueryParamsBuilderProvider;
    /**
     * Yields the feature flag typed on LoginCallback and is passed as the last constructor
     * argument.
     */
    private final Provider<FeatureFlag<LoginCallback>> featureFlagProvider;

    public AuthenticateUseCaseFactory(Provider<MsalAuthRepository> provider, Provider<AccountManager> accountManagerProvider,
            Provider<AcquireTokenParamsFactory> acquireTokenParamsFactoryProvider, Provider<AuthorizationQueryParamsBuilder> authorizationQueryParamsBuilderProvider,
            Provider<FeatureFlag<LoginCallback>> featureFlagProvider) {
        this.provider = provider;
        this.accountManagerProvider = accountManagerProvider;
        this.acquireTokenParamsFactoryProvider = acquireTokenParamsFactoryProvider;
        this.authorizationQueryParamsBuilderProvider = authorizationQueryParamsBuilderProvider;
        this.featureFlagProvider = featureFlagProvider;
    }

    @Override
    public AuthenticateUseCase get() {
        // Every get() queries all five providers and builds a new use case. The argument order
        // must match newInstance's parameter order, because the types differ and a swap would not
        // compile.
        return newInstance(provider.get(), accountManagerProvider.get(), acquireTokenParamsFactoryProvider.get(), authorizationQueryParamsBuilderProvider.get(), featureFlagProvider.get());
    }

    /**
     * Static creation entry point used by generated component code in place of the constructor.
     */
    public static AuthenticateUseCaseFactory create(Provider<MsalAuthRepository> provider,
            Provider<AccountManager> accountManagerProvider, Provider<AcquireTokenParamsFactory> acquireTokenParamsFactoryProvider,
            Provider<AuthorizationQueryParamsBuilder> authorizationQueryParamsBuilderProvider,
            Provider<FeatureFlag<LoginCallback>> featureFlagProvider) {
        return new AuthenticateUseCaseFactory(provider, accountManagerProvider, acquireTokenParamsFactoryProvider, authorizationQueryParamsBuilderProvider, featureFlagProvider);
    }

    /**
     * Builds the use case directly when all five dependencies are already resolved, bypassing the
     * providers.
     */
    public static AuthenticateUseCase newInstance(MsalAuthRepository msalAuthRepository,
            AccountManager accountManager, AcquireTokenParamsFactory acquireTokenParamsFactory,
            AuthorizationQueryParamsBuilder authorizationQueryParamsBuilder,
            FeatureFlag<LoginCallback> featureFlag) {
        return new AuthenticateUseCase(msalAuthRepository, accountManager, acquireTokenParamsFactory, authorizationQueryParamsBuilder,
                featureFlag);
    }
}
