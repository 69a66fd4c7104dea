/*
 * Builds ActiveRequestChangeFlow objects from an ObserveRequestsUseCase. get resolves the provider
 * at call time and hands the result to newInstance, which only invokes the constructor.
 */
package galmenia.requests;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ActiveRequestChangeFlowFactory implements Factory<ActiveRequestChangeFlow> {
  private final Provider<ObserveRequestsUseCase> observeRequestsUseCaseProvider;

  public ActiveRequestChangeFlowFactory(Provider<ObserveRequestsUseCase> observeRequestsUseCaseProvider) {
    this.observeRequestsUseCaseProvider = observeRequestsUseCaseProvider;
  }

  @Override
  public ActiveRequestChangeFlow get() {
    // The provider is resolved on every call, so this factory caches no ActiveRequestChangeFlow.
    return newInstance(observeRequestsUseCaseProvider.get());
  }

  public static ActiveRequestChangeFlowFactory create(Provider<ObserveRequestsUseCase> observeRequestsUseCaseProvider) {
    return new ActiveRequestChangeFlowFactory(observeRequestsUseCaseProvider);
  }

  public static ActiveRequestChangeFlow newInstance(ObserveRequestsUseCase observeRequestsUseCase) {
    return new ActiveRequestChangeFlow(observeRequestsUseCase);
  }
}
