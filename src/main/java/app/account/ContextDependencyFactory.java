/*
 * Supplies a new NetworkConnectionMonitor on each get(), built from whatever Context the provider
 * returns at that moment. The create method wraps a provider, and newInstance serves callers that
 * already hold a Context.
 */
package app.account;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextDependencyFactory implements Factory<NetworkConnectionMonitor> {
  private final Provider<Context> provider;

  public ContextDependencyFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ContextDependencyFactory create(Provider<Context> applicationContextProvider) {
    return new ContextDependencyFactory(applicationContextProvider);
  }

  public static NetworkConnectionMonitor newInstance(Context applicationContext) {
    return new NetworkConnectionMonitor(applicationContext);
  }

  @Override
  public NetworkConnectionMonitor get() {
    // Nothing is cached here, so two calls yield two separate monitors.
    return newInstance(provider.get());
  }
}
