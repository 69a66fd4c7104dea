/*
 * Supplies ActiveChatMessagesUseCase instances to the injection graph. It pulls a
 * DriverTrackingStatusFlow and a MessageListProvider from their providers and passes them to the
 * use case's constructor. create wraps the two providers in a factory, and get resolves both and
 * delegates to newInstance. newInstance is the direct constructor call and needs no providers.
 */
package galmenia.requests;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ActiveChatMessagesUseCaseFactory implements Factory<ActiveChatMessagesUseCase> {
  private final Provider<DriverTrackingStatusFlow> driverTrackingStatusFlowProvider;

  private final Provider<MessageListProvider> messageListProviderProvider;

  public ActiveChatMessagesUseCaseFactory(Provider<DriverTrackingStatusFlow> driverTrackingStatusFlowProvider,
      Provider<MessageListProvider> messageListProviderProvider) {
    this.driverTrackingStatusFlowProvider = driverTrackingStatusFlowProvider;
    this.messageListProviderProvider = messageListProviderProvider;
  }

  @Override
  public ActiveChatMessagesUseCase get() {
    // Each call builds a fresh use case. Whether the two dependencies are shared between calls is
    // decided by their providers, not by this factory.
    return newInstance(driverTrackingStatusFlowProvider.get(), messageListProviderProvider.get());
  }

  public static ActiveChatMessagesUseCaseFactory create(Provider<DriverTrackingStatusFlow> driverTrackingStatusFlowProvider,
      Provider<MessageListProvider> messageListProviderProvider) {
    return new ActiveChatMessagesUseCaseFactory(driverTrackingStatusFlowProvider, messageListProviderProvider);
  }

  public static ActiveChatMessagesUseCase newInstance(DriverTrackingStatusFlow driverTrackingStatusFlow,
      MessageListProvider messageListProvider) {
    return new ActiveChatMessagesUseCase(driverTrackingStatusFlow, messageListProvider);
  }
}
