/*
 * Builds a MessagesFragmentViewModel from a GetServiceMessagesUseCase and an
 * AllRequestsWithFallback. Each get() asks the service-messages provider first and the requests
 * provider second, then constructs a new view model with the arguments in that order. The
 * newInstance method lets callers skip the providers when they already hold both inputs.
 */
package de.renmeno.mobile.galmenia.ui.messages;

import javax.inject.Provider;

import galmenia.requests.AllRequestsWithFallback;
import galmenia.requests.GetServiceMessagesUseCase;

import dagger.internal.Factory;

public final class MessagesFragmentViewModelFactory implements Factory<MessagesFragmentViewModel> {
  private final Provider<GetServiceMessagesUseCase> firstProvider;

  private final Provider<AllRequestsWithFallback> secondProvider;

  public MessagesFragmentViewModelFactory(Provider<GetServiceMessagesUseCase> firstProvider,
      Provider<AllRequestsWithFallback> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static MessagesFragmentViewModelFactory create(
      Provider<GetServiceMessagesUseCase> getServiceMessagesUseCaseProvider,
      Provider<AllRequestsWithFallback> trimLocalRequestsUseCaseProvider) {
    return new MessagesFragmentViewModelFactory(getServiceMessagesUseCaseProvider,
        trimLocalRequestsUseCaseProvider);
  }

  public static MessagesFragmentViewModel newInstance(
      GetServiceMessagesUseCase getServiceMessagesUseCase,
      AllRequestsWithFallback trimLocalRequestsUseCase) {
    return new MessagesFragmentViewModel(getServiceMessagesUseCase, trimLocalRequestsUseCase);
  }

  @Override
  public MessagesFragmentViewModel get() {
    // Neither input is cached here, so each view model receives whatever instances the providers
    // hand out at that moment.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
