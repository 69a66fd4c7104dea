/*
 * Wires ActiveServiceRequestsStream from three collaborators: a ServiceRequestRepository, an
 * AggregatedMessagesLoader and a RequestExpiryFilter. get resolves all three providers in that
 * order and passes them to newInstance, whose argument order must match the stream's constructor.
 * create and the constructor only store the providers, so nothing is resolved until get runs.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.service.request.ServiceRequestRepository;
import dagger.internal.Factory;

public final class ActiveServiceRequestsStreamFactory implements Factory<ActiveServiceRequestsStream> {
  private final Provider<ServiceRequestRepository> serviceRequestRepositoryProvider;

  /**
   * The field name differs from its type. ChannelMessagesLoaderFactory is the factory in this
   * package that produces an AggregatedMessagesLoader.
   */
  private final Provider<AggregatedMessagesLoader> channelMessagesLoaderProvider;

  private final Provider<RequestExpiryFilter> requestExpiryFilterProvider;

  public ActiveServiceRequestsStreamFactory(Provider<ServiceRequestRepository> serviceRequestRepositoryProvider,
      Provider<AggregatedMessagesLoader> channelMessagesLoaderProvider,
      Provider<RequestExpiryFilter> requestExpiryFilterProvider) {
    this.serviceRequestRepositoryProvider = serviceRequestRepositoryProvider;
    this.channelMessagesLoaderProvider = channelMessagesLoaderProvider;
    this.requestExpiryFilterProvider = requestExpiryFilterProvider;
  }

  @Override
  public ActiveServiceRequestsStream get() {
    // Providers are resolved left to right. Any work done in building the repository therefore
    // happens before the loader and the filter are built.
    return newInstance(serviceRequestRepositoryProvider.get(), channelMessagesLoaderProvider.get(), requestExpiryFilterProvider.get());
  }

  public static ActiveServiceRequestsStreamFactory create(Provider<ServiceRequestRepository> serviceRequestRepositoryProvider,
      Provider<AggregatedMessagesLoader> channelMessagesLoaderProvider,
      Provider<RequestExpiryFilter> requestExpiryFilterProvider) {
    return new ActiveServiceRequestsStreamFactory(serviceRequestRepositoryProvider, channelMessagesLoaderProvider, requestExpiryFilterProvider);
  }

  public static ActiveServiceRequestsStream newInstance(ServiceRequestRepository serviceRequestRepository,
      AggregatedMessagesLoader channelMessagesLoader, RequestExpiryFilter requestExpiryFilter) {
    return new ActiveServiceRequestsStream(serviceRequestRepository, channelMessagesLoader, requestExpiryFilter);
  }
}
