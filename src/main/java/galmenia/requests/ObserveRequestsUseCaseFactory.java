/*
 * Builds ObserveRequestsUseCase from a RequestsWithStateUseCase resolved at each get. Several
 * factories in this package take ObserveRequestsUseCase as input, including
 * ActiveRequestChangeFlowFactory and DriverTrackingStatusFlowFactory.
 */
package galmenia.requests;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ObserveRequestsUseCaseFactory implements Factory<ObserveRequestsUseCase> {
  private final Provider<RequestsWithStateUseCase> requestsWithStateUseCaseProvider;

  public ObserveRequestsUseCaseFactory(Provider<RequestsWithStateUseCase> requestsWithStateUseCaseProvider) {
    this.requestsWithStateUseCaseProvider = requestsWithStateUseCaseProvider;
  }

  @Override
  public ObserveRequestsUseCase get() {
    // Resolving this dependency can pull in the three inputs that RequestsWithStateUseCaseFactory
    // needs.
    return newInstance(requestsWithStateUseCaseProvider.get());
  }

  public static ObserveRequestsUseCaseFactory create(Provider<RequestsWithStateUseCase> requestsWithStateUseCaseProvider) {
    return new ObserveRequestsUseCaseFactory(requestsWithStateUseCaseProvider);
  }

  public static ObserveRequestsUseCase newInstance(RequestsWithStateUseCase requestsWithStateUseCase) {
    return new ObserveRequestsUseCase(requestsWithStateUseCase);
  }
}
