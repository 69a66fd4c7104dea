/*
 * Builds RequestExpiryFilter from a CoreConfigManager resolved at each get. The filter is an input
 * to both ActiveServiceRequestsStreamFactory and DeleteExpiredMessagesUseCaseFactory.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.config.CoreConfigManager;
import dagger.internal.Factory;

public final class RequestExpiryFilterFactory implements Factory<RequestExpiryFilter> {
  private final Provider<CoreConfigManager> coreConfigManagerProvider;

  public RequestExpiryFilterFactory(Provider<CoreConfigManager> coreConfigManagerProvider) {
    this.coreConfigManagerProvider = coreConfigManagerProvider;
  }

  @Override
  public RequestExpiryFilter get() {
    // The config manager is passed as an object, so any setting the filter uses is read after
    // construction, not here.
    return newInstance(coreConfigManagerProvider.get());
  }

  public static RequestExpiryFilterFactory create(Provider<CoreConfigManager> coreConfigManagerProvider) {
    return new RequestExpiryFilterFactory(coreConfigManagerProvider);
  }

  public static RequestExpiryFilter newInstance(CoreConfigManager coreConfigManager) {
    return new RequestExpiryFilter(coreConfigManager);
  }
}
