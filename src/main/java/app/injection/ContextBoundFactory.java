/*
 * Creates a new ResourceReader from the Context the provider returns, once per get(). The
 * newInstance method serves callers that already hold a Context and need no provider.
 */
package app.injection;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextBoundFactory implements Factory<ResourceReader> {
  private final Provider<Context> provider;

  public ContextBoundFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ContextBoundFactory create(Provider<Context> provider) {
    return new ContextBoundFactory(provider);
  }

  public static ResourceReader newInstance(Context context) {
    return new ResourceReader(context);
  }

  @Override
  public ResourceReader get() {
    return newInstance(provider.get());
  }
}
