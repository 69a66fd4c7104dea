/*
 * Builds RequestListProvider from a RequestsWithStateUseCase, resolving it through its provider at
 * each get and passing it to newInstance.
 */
package galmenia.requests;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RequestListProviderFactory implements Factory<RequestListProvider> {
  private final Provider<RequestsWithStateUseCase> requestsWithStateUseCaseProvider;

  public RequestListProviderFactory(Provider<RequestsWithStateUseCase> requestsWithStateUseCaseProvider) {
    this.requestsWithStateUseCaseProvider = requestsWithStateUseCaseProvider;
  }

  @Override
  public RequestListProvider get() {
    // The same RequestsWithStateUseCase type also feeds ObserveRequestsUseCase and
    // AllRequestsWithFallback, so these consumers share one upstream type.
    return newInstance(requestsWithStateUseCaseProvider.get());
  }

  public static RequestListProviderFactory create(Provider<RequestsWithStateUseCase> requestsWithStateUseCaseProvider) {
    return new RequestListProviderFactory(requestsWithStateUseCaseProvider);
  }

  public static RequestListProvider newInstance(RequestsWithStateUseCase requestsWithStateUseCase) {
    return new RequestListProvider(requestsWithStateUseCase);
  }
}
