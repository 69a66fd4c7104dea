/*
 * Turns a NetworkConnectionMonitor into a new HasInternetConnectionUseCase on each get(). Its
 * input type is what ContextDependencyFactory yields, and its output type is what
 * DualDependencyFactory takes first.
 */
package app.account;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NestedDependencyFactory implements Factory<HasInternetConnectionUseCase> {
  private final Provider<NetworkConnectionMonitor> provider;

  public NestedDependencyFactory(Provider<NetworkConnectionMonitor> provider) {
    this.provider = provider;
  }

  public static NestedDependencyFactory create(
      Provider<NetworkConnectionMonitor> networkConnectionTesterProvider) {
    return new NestedDependencyFactory(networkConnectionTesterProvider);
  }

  public static HasInternetConnectionUseCase newInstance(
      NetworkConnectionMonitor networkConnectionTester) {
    return new HasInternetConnectionUseCase(networkConnectionTester);
  }

  @Override
  public HasInternetConnectionUseCase get() {
    // A fresh use case is created per call, wrapping whatever monitor the provider returns.
    return newInstance(provider.get());
  }
}
