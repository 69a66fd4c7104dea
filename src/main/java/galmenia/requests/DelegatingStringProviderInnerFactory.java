/*
 * Turns a CoreConfigManager provider and a DarkModeEnabledCheck provider into
 * ConfigDrivenStringProvider objects. Nothing is read from either input here; get only resolves
 * them and calls newInstance. newInstance is the one place the nested constructor is named, so a
 * change to that constructor's parameters means updating newInstance and get together.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.config.CoreConfigManager;
import app.darkmode.DarkModeEnabledCheck;
import dagger.internal.Factory;

/**
 * Factory for the nested DelegatingStringProvider.ConfigDrivenStringProvider, built from CoreConfigManager and
 * DarkModeEnabledCheck. DelegatingStringProvider receives an Inner through its own factory.
 */
public final class DelegatingStringProviderInnerFactory implements Factory<DelegatingStringProvider.ConfigDrivenStringProvider> {
  private final Provider<CoreConfigManager> coreConfigManagerProvider;

  private final Provider<DarkModeEnabledCheck> darkModeEnabledCheckProvider;

  public DelegatingStringProviderInnerFactory(Provider<CoreConfigManager> coreConfigManagerProvider,
      Provider<DarkModeEnabledCheck> darkModeEnabledCheckProvider) {
    this.coreConfigManagerProvider = coreConfigManagerProvider;
    this.darkModeEnabledCheckProvider = darkModeEnabledCheckProvider;
  }

  @Override
  public DelegatingStringProvider.ConfigDrivenStringProvider get() {
    // The config manager comes first and the dark mode check second, matching the nested
    // constructor's parameter order.
    return newInstance(coreConfigManagerProvider.get(), darkModeEnabledCheckProvider.get());
  }

  public static DelegatingStringProviderInnerFactory create(Provider<CoreConfigManager> coreConfigManagerProvider,
      Provider<DarkModeEnabledCheck> darkModeEnabledCheckProvider) {
    return new DelegatingStringProviderInnerFactory(coreConfigManagerProvider, darkModeEnabledCheckProvider);
  }

  /**
   * This is static, so callers that already hold both objects can build the nested provider
   * without going through Provider wrappers.
   */
  public static DelegatingStringProvider.ConfigDrivenStringProvider newInstance(CoreConfigManager coreConfigManager,
      DarkModeEnabledCheck darkModeEnabledCheck) {
    return new DelegatingStringProvider.ConfigDrivenStringProvider(coreConfigManager, darkModeEnabledCheck);
  }
}
