/*
 * Dagger factory that builds SessionPrefs from a provided Context.
 */
package app.msal.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<SessionPrefs> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static SessionPrefs newInstance(Context context) {
    return new SessionPrefs(context);
  }

  @Override
  public SessionPrefs get() {
    // Reads the context provider on every call and constructs a new SessionPrefs, so each get()
    // call yields a distinct instance.
    return newInstance(contextProvider.get());
  }
}
