/*
 * Builds DelegatingStringProvider by resolving a nested ConfigDrivenStringProvider and passing it
 * to the outer constructor. DelegatingStringProviderInnerFactory in this package supplies that
 * nested type.
 */
package galmenia.requests;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DelegatingStringProviderFactory implements Factory<DelegatingStringProvider> {
  private final Provider<DelegatingStringProvider.ConfigDrivenStringProvider> innerProvider;

  public DelegatingStringProviderFactory(Provider<DelegatingStringProvider.ConfigDrivenStringProvider> innerProvider) {
    this.innerProvider = innerProvider;
  }

  @Override
  public DelegatingStringProvider get() {
    // The inner provider is resolved per call, so each outer instance gets whatever inner instance
    // that provider returns.
    return newInstance(innerProvider.get());
  }

  public static DelegatingStringProviderFactory create(Provider<DelegatingStringProvider.ConfigDrivenStringProvider> innerProvider) {
    return new DelegatingStringProviderFactory(innerProvider);
  }

  public static DelegatingStringProvider newInstance(DelegatingStringProvider.ConfigDrivenStringProvider inner) {
    return new DelegatingStringProvider(inner);
  }
}
