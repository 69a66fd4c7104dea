/*
 * Builds RequestsWithStateUseCase from a MessageListProvider, an ActiveServiceRequestsStream and a
 * RequestStateResolver. get resolves them in that order and passes them to newInstance. This use
 * case feeds ObserveRequestsUseCase, RequestListProvider and AllRequestsWithFallback. Its own
 * stream input is built from the service request repository, the aggregated messages loader and
 * the expiry filter, so one get can construct a large part of this package.
 */
package galmenia.requests;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RequestsWithStateUseCaseFactory implements Factory<RequestsWithStateUseCase> {
  private final Provider<MessageListProvider> messageListProviderProvider;

  private final Provider<ActiveServiceRequestsStream> activeServiceRequestsStreamProvider;

  /**
   * RequestStateResolver has a no-argument factory, so this provider brings in no further
   * dependencies.
   */
  private final Provider<RequestStateResolver> requestStateResolverProvider;

  public RequestsWithStateUseCaseFactory(Provider<MessageListProvider> messageListProviderProvider,
      Provider<ActiveServiceRequestsStream> activeServiceRequestsStreamProvider,
      Provider<RequestStateResolver> requestStateResolverProvider) {
    this.messageListProviderProvider = messageListProviderProvider;
    this.activeServiceRequestsStreamProvider = activeServiceRequestsStreamProvider;
    this.requestStateResolverProvider = requestStateResolverProvider;
  }

  @Override
  public RequestsWithStateUseCase get() {
    return newInstance(messageListProviderProvider.get(), activeServiceRequestsStreamProvider.get(), requestStateResolverProvider.get());
  }

  public static RequestsWithStateUseCaseFactory create(Provider<MessageListProvider> messageListProviderProvider,
      Provider<ActiveServiceRequestsStream> activeServiceRequestsStreamProvider,
      Provider<RequestStateResolver> requestStateResolverProvider) {
    return new RequestsWithStateUseCaseFactory(messageListProviderProvider, activeServiceRequestsStreamProvider, requestStateResolverProvider);
  }

  public static RequestsWithStateUseCase newInstance(MessageListProvider messageListProvider,
      ActiveServiceRequestsStream activeServiceRequestsStream, RequestStateResolver requestStateResolver) {
    return new RequestsWithStateUseCase(messageListProvider, activeServiceRequestsStream, requestStateResolver);
  }
}
