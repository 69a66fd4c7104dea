/*
 * Creates DriverTrackingStatusFlow objects from an ObserveRequestsUseCase and a Boolean
 * FeatureFlag. get resolves both and calls newInstance, which passes them to the flow's
 * constructor. The flag object itself is handed over, not its current value, so the flag is read
 * later by whoever uses it and not here.
 */
package galmenia.requests;

import javax.inject.Provider;

import common.FeatureFlag;
import dagger.internal.Factory;

public final class DriverTrackingStatusFlowFactory implements Factory<DriverTrackingStatusFlow> {
  private final Provider<ObserveRequestsUseCase> observeRequestsUseCaseProvider;

  /**
   * This is bound as FeatureFlag<Boolean>. Which flag the graph supplies is decided by the
   * binding, not by this factory.
   */
  private final Provider<FeatureFlag<Boolean>> featureFlagProvider;

  public DriverTrackingStatusFlowFactory(Provider<ObserveRequestsUseCase> observeRequestsUseCaseProvider,
      Provider<FeatureFlag<Boolean>> featureFlagProvider) {
    this.observeRequestsUseCaseProvider = observeRequestsUseCaseProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public DriverTrackingStatusFlow get() {
    return newInstance(observeRequestsUseCaseProvider.get(), featureFlagProvider.get());
  }

  public static DriverTrackingStatusFlowFactory create(Provider<ObserveRequestsUseCase> observeRequestsUseCaseProvider,
      Provider<FeatureFlag<Boolean>> featureFlagProvider) {
    return new DriverTrackingStatusFlowFactory(observeRequestsUseCaseProvider, featureFlagProvider);
  }

  public static DriverTrackingStatusFlow newInstance(ObserveRequestsUseCase observeRequestsUseCase,
      FeatureFlag<Boolean> featureFlag) {
    return new DriverTrackingStatusFlow(observeRequestsUseCase, featureFlag);
  }
}
