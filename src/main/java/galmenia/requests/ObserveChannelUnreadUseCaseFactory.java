/*
 * Builds ObserveChannelUnreadUseCase from an ObserveRequestsUseCase and a MessageListProvider. get
 * resolves both and passes them to newInstance. ObserveRequestsUseCaseFactory builds its use case
 * from RequestsWithStateUseCase, which also takes a MessageListProvider, so that type reaches this
 * use case by two routes.
 */
package galmenia.requests;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ObserveChannelUnreadUseCaseFactory implements Factory<ObserveChannelUnreadUseCase> {
  private final Provider<ObserveRequestsUseCase> observeRequestsUseCaseProvider;

  private final Provider<MessageListProvider> messageListProviderProvider;

  public ObserveChannelUnreadUseCaseFactory(Provider<ObserveRequestsUseCase> observeRequestsUseCaseProvider,
      Provider<MessageListProvider> messageListProviderProvider) {
    this.observeRequestsUseCaseProvider = observeRequestsUseCaseProvider;
    this.messageListProviderProvider = messageListProviderProvider;
  }

  @Override
  public ObserveChannelUnreadUseCase get() {
    // A fresh use case is built per call, and this factory caches neither dependency.
    return newInstance(observeRequestsUseCaseProvider.get(), messageListProviderProvider.get());
  }

  public static ObserveChannelUnreadUseCaseFactory create(Provider<ObserveRequestsUseCase> observeRequestsUseCaseProvider,
      Provider<MessageListProvider> messageListProviderProvider) {
    return new ObserveChannelUnreadUseCaseFactory(observeRequestsUseCaseProvider, messageListProviderProvider);
  }

  public static ObserveChannelUnreadUseCase newInstance(ObserveRequestsUseCase observeRequestsUseCase,
      MessageListProvider messageListProvider) {
    return new ObserveChannelUnreadUseCase(observeRequestsUseCase, messageListProvider);
  }
}
