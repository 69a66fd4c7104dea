/*
 * Builds RequestStatusUseCase from a DriverTrackingStatusFlow, a MessageListProvider and a
 * DriverLocationPoller. get resolves the three in that order and passes them to newInstance.
 * ActiveChatMessagesUseCaseFactory takes the first two of these same types, so the two use cases
 * differ by the poller. Through DriverTrackingStatusFlowFactory, resolving the tracking flow can
 * pull in ObserveRequestsUseCase and a feature flag.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.breakdown2.DriverLocationPoller;
import dagger.internal.Factory;

public final class RequestStatusUseCaseFactory implements Factory<RequestStatusUseCase> {
  private final Provider<DriverTrackingStatusFlow> driverTrackingStatusFlowProvider;

  private final Provider<MessageListProvider> messageListProviderProvider;

  /**
   * The poller type comes from a separate package imported above, and this is the one factory in
   * this package that depends on it.
   */
  private final Provider<DriverLocationPoller> driverLocationPollerProvider;

  public RequestStatusUseCaseFactory(Provider<DriverTrackingStatusFlow> driverTrackingStatusFlowProvider,
      Provider<MessageListProvider> messageListProviderProvider,
      Provider<DriverLocationPoller> driverLocationPollerProvider) {
    this.driverTrackingStatusFlowProvider = driverTrackingStatusFlowProvider;
    this.messageListProviderProvider = messageListProviderProvider;
    this.driverLocationPollerProvider = driverLocationPollerProvider;
  }

  @Override
  public RequestStatusUseCase get() {
    return newInstance(driverTrackingStatusFlowProvider.get(), messageListProviderProvider.get(), driverLocationPollerProvider.get());
  }

  public static RequestStatusUseCaseFactory create(Provider<DriverTrackingStatusFlow> driverTrackingStatusFlowProvider,
      Provider<MessageListProvider> messageListProviderProvider,
      Provider<DriverLocationPoller> driverLocationPollerProvider) {
    return new RequestStatusUseCaseFactory(driverTrackingStatusFlowProvider, messageListProviderProvider, driverLocationPollerProvider);
  }

  public static RequestStatusUseCase newInstance(DriverTrackingStatusFlow driverTrackingStatusFlow,
      MessageListProvider messageListProvider, DriverLocationPoller driverLocationPoller) {
    return new RequestStatusUseCase(driverTrackingStatusFlow, messageListProvider, driverLocationPoller);
  }
}
