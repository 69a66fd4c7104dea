package app.msal.repository;

import android.content.Context;

import factories.InstanceFactory;

import providers.InstanceProvider;

/**
 * Each get() builds a new SessionPrefs from the provider's current Context, so instances are never
 * shared between calls. newInstance bypasses the provider.
 */
public final class ContextFactory implements InstanceFactory<SessionPrefs> {
  private final InstanceProvider<Context> contextProvider;

  public ContextFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(InstanceProvider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static SessionPrefs newInstance(Context context) {
    return new SessionPrefs(context);
  }

  @Override
  public SessionPrefs get() {
    return newInstance(contextProvider.get());
  }
}
