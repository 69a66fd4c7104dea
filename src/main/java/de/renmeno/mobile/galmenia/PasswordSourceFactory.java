package de.renmeno.mobile.galmenia;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a PasswordSource around whatever CipherSource the provider returns. Nothing is cached, so
 * every get() call makes a new PasswordSource.
 */
public final class PasswordSourceFactory implements Factory<AppProvider.PasswordSource> {
  private final Provider<AppProvider.CipherSource> provider;

  public PasswordSourceFactory(Provider<AppProvider.CipherSource> provider) {
    this.provider = provider;
  }

  public static PasswordSourceFactory create(Provider<AppProvider.CipherSource> provider) {
    return new PasswordSourceFactory(provider);
  }

  public static AppProvider.PasswordSource newInstance(AppProvider.CipherSource cipherSource) {
    return new AppProvider.PasswordSource(cipherSource);
  }

  @Override
  public AppProvider.PasswordSource get() {
    return newInstance(provider.get());
  }
}
