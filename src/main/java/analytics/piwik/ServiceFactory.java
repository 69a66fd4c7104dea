/*
 * Supplies TrackingModule objects through Dagger's Factory interface by wiring a
 * TrackingInitializer, an Analytics handler and HostAppDetails into its constructor. create() only
 * stores the three providers. They are read in get(), in the order store, handler, settings, and
 * the values go straight to newInstance.
 */
package analytics.piwik;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.host.HostAppDetails;
import app.tracking.Analytics;

public final class ServiceFactory implements Factory<TrackingModule> {
  private final Provider<TrackingInitializer> storeProvider;

  private final Provider<Analytics> handlerProvider;

  private final Provider<HostAppDetails> settingsProvider;

  public ServiceFactory(Provider<TrackingInitializer> storeProvider,
      Provider<Analytics> handlerProvider, Provider<HostAppDetails> settingsProvider) {
    this.storeProvider = storeProvider;
    this.handlerProvider = handlerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TrackingModule get() {
    // Each call builds a new TrackingModule from fresh provider values, and no instance is kept
    // between calls.
    return newInstance(storeProvider.get(), handlerProvider.get(), settingsProvider.get());
  }

  public static ServiceFactory create(Provider<TrackingInitializer> storeProvider,
      Provider<Analytics> handlerProvider, Provider<HostAppDetails> settingsProvider) {
    return new ServiceFactory(storeProvider, handlerProvider, settingsProvider);
  }

  public static TrackingModule newInstance(TrackingInitializer spec, Analytics analyticsHandler,
      HostAppDetails config) {
    return new TrackingModule(spec, analyticsHandler, config);
  }
}
