/*
 * Supplies TrackingInitializer objects through Dagger's Factory interface: get() asks the Context
 * provider and the HostAppDetails provider for their current values and hands them to newInstance.
 */
package analytics.piwik;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.host.HostAppDetails;

public final class AppContextFactory implements Factory<TrackingInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<HostAppDetails> settingsProvider;

  public AppContextFactory(Provider<Context> contextProvider,
      Provider<HostAppDetails> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TrackingInitializer get() {
    // Nothing is cached, so each call to get() queries both providers again and returns a new
    // TrackingInitializer.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static AppContextFactory create(Provider<Context> contextProvider,
      Provider<HostAppDetails> settingsProvider) {
    return new AppContextFactory(contextProvider, settingsProvider);
  }

  public static TrackingInitializer newInstance(Context context, HostAppDetails appDetails) {
    return new TrackingInitializer(context, appDetails);
  }
}
