/*
 * Produces AllRequestsWithFallback objects from a MessageStateHolder and a
 * RequestsWithStateUseCase. get pulls both from their providers and forwards them to newInstance.
 * create assembles the factory from providers, while newInstance can be called directly with ready
 * objects, bypassing the providers.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.messages.MessageStateHolder;
import dagger.internal.Factory;

public final class AllRequestsWithFallbackFactory implements Factory<AllRequestsWithFallback> {
  private final Provider<MessageStateHolder> messageStateHolderProvider;

  private final Provider<RequestsWithStateUseCase> requestsWithStateUseCaseProvider;

  public AllRequestsWithFallbackFactory(Provider<MessageStateHolder> messageStateHolderProvider,
      Provider<RequestsWithStateUseCase> requestsWithStateUseCaseProvider) {
    this.messageStateHolderProvider = messageStateHolderProvider;
    this.requestsWithStateUseCaseProvider = requestsWithStateUseCaseProvider;
  }

  @Override
  public AllRequestsWithFallback get() {
    // A new AllRequestsWithFallback is built per call. The MessageStateHolder it receives is
    // whatever instance its provider returns; ErrorDismisser and ApiErrorReporter take the same
    // type.
    return newInstance(messageStateHolderProvider.get(), requestsWithStateUseCaseProvider.get());
  }

  public static AllRequestsWithFallbackFactory create(Provider<MessageStateHolder> messageStateHolderProvider,
      Provider<RequestsWithStateUseCase> requestsWithStateUseCaseProvider) {
    return new AllRequestsWithFallbackFactory(messageStateHolderProvider, requestsWithStateUseCaseProvider);
  }

  public static AllRequestsWithFallback newInstance(MessageStateHolder messageStateHolder,
      RequestsWithStateUseCase requestsWithStateUseCase) {
    return new AllRequestsWithFallback(messageStateHolder, requestsWithStateUseCase);
  }
}
