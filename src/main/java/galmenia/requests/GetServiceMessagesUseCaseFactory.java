/*
 * Builds GetServiceMessagesUseCase from a MessageListProvider. MessageListProviderFactory in this
 * package creates that provider from a ChannelMessagesCache.
 */
package galmenia.requests;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class GetServiceMessagesUseCaseFactory implements Factory<GetServiceMessagesUseCase> {
  private final Provider<MessageListProvider> messageListProviderProvider;

  public GetServiceMessagesUseCaseFactory(Provider<MessageListProvider> messageListProviderProvider) {
    this.messageListProviderProvider = messageListProviderProvider;
  }

  @Override
  public GetServiceMessagesUseCase get() {
    // The dependency is resolved per call, so the use case gets whatever MessageListProvider
    // instance the provider returns. That may be the same one handed to other use cases here.
    return newInstance(messageListProviderProvider.get());
  }

  public static GetServiceMessagesUseCaseFactory create(Provider<MessageListProvider> messageListProviderProvider) {
    return new GetServiceMessagesUseCaseFactory(messageListProviderProvider);
  }

  public static GetServiceMessagesUseCase newInstance(MessageListProvider messageListProvider) {
    return new GetServiceMessagesUseCase(messageListProvider);
  }
}
