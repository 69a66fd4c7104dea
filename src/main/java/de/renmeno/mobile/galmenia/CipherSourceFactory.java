/*
 * Builds an AppProvider.XorPasswordProvider from a CoreConfigManager on every get().
 * PasswordSourceFactory takes this same type as its input, so a chain from the config manager to a
 * PasswordWrapper can run through both factories.
 */
package de.renmeno.mobile.galmenia;

import app.config.CoreConfigManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CipherSourceFactory implements Factory<AppProvider.XorPasswordProvider> {
  private final Provider<CoreConfigManager> provider;

  public CipherSourceFactory(Provider<CoreConfigManager> provider) {
    this.provider = provider;
  }

  public static CipherSourceFactory create(Provider<CoreConfigManager> provider) {
    return new CipherSourceFactory(provider);
  }

  public static AppProvider.XorPasswordProvider newInstance(CoreConfigManager configManager) {
    return new AppProvider.XorPasswordProvider(configManager);
  }

  @Override
  public AppProvider.XorPasswordProvider get() {
    return newInstance(provider.get());
  }
}
