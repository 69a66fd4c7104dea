/*
 * Wraps an AppProvider.XorPasswordProvider in a new AppProvider.PasswordWrapper on each get(). The
 * inner provider is fetched per call, so whether wrappers share one XorPasswordProvider depends on
 * how that provider is scoped, not on this factory.
 */
package de.renmeno.mobile.galmenia;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PasswordSourceFactory implements Factory<AppProvider.PasswordWrapper> {
  private final Provider<AppProvider.XorPasswordProvider> provider;

  public PasswordSourceFactory(Provider<AppProvider.XorPasswordProvider> provider) {
    this.provider = provider;
  }

  public static PasswordSourceFactory create(Provider<AppProvider.XorPasswordProvider> provider) {
    return new PasswordSourceFactory(provider);
  }

  public static AppProvider.PasswordWrapper newInstance(AppProvider.XorPasswordProvider cipherSource) {
    return new AppProvider.PasswordWrapper(cipherSource);
  }

  @Override
  public AppProvider.PasswordWrapper get() {
    return newInstance(provider.get());
  }
}
