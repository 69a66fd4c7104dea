/*
 * Dagger factory for AuthConfigProvider.ConfigResolver, which bundles the asset-based B2C config
 * loader, the core config manager and the session preferences. AuthConfigProviderFactory consumes
 * this type through its provider, so this factory supplies the single argument that
 * AuthConfigProvider needs.
 */
package app.auth.login;

import app.config.CoreConfigManager;
import app.login.AssetB2CAuthConfigLoader;
import app.msal.repository.SessionPrefs;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthConfigProviderDependenciesFactory implements Factory<AuthConfigProvider.ConfigResolver> {
  private final Provider<AssetB2CAuthConfigLoader> provider;

  private final Provider<CoreConfigManager> secondProvider;

  private final Provider<SessionPrefs> thirdProvider;

  public AuthConfigProviderDependenciesFactory(Provider<AssetB2CAuthConfigLoader> provider,
      Provider<CoreConfigManager> secondProvider, Provider<SessionPrefs> thirdProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public AuthConfigProvider.ConfigResolver get() {
    // A new resolver is built per call. The three providers are read in the same order as the
    // constructor's parameters.
    return newInstance(provider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static AuthConfigProviderDependenciesFactory create(Provider<AssetB2CAuthConfigLoader> provider,
      Provider<CoreConfigManager> secondProvider, Provider<SessionPrefs> thirdProvider) {
    return new AuthConfigProviderDependenciesFactory(provider, secondProvider, thirdProvider);
  }

  /**
   * Static path for building the resolver directly from already resolved dependencies.
   */
  public static AuthConfigProvider.ConfigResolver newInstance(AssetB2CAuthConfigLoader assets,
      CoreConfigManager coreConfigManager, SessionPrefs sessionPrefs) {
    return new AuthConfigProvider.ConfigResolver(assets, coreConfigManager, sessionPrefs);
  }
}
