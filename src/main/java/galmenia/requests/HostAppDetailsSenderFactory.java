/*
 * Builds HostAppDetailsSender from HostAppDetails and an OnboardingStateStore. get resolves both
 * and passes them to newInstance, host details first. create only stores the providers, so no
 * dependency is built before get.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.host.HostAppDetails;
import app.onboarding.OnboardingStateStore;
import dagger.internal.Factory;

public final class HostAppDetailsSenderFactory implements Factory<HostAppDetailsSender> {
  private final Provider<HostAppDetails> hostAppDetailsProvider;

  private final Provider<OnboardingStateStore> onboardingStateStoreProvider;

  public HostAppDetailsSenderFactory(Provider<HostAppDetails> hostAppDetailsProvider,
      Provider<OnboardingStateStore> onboardingStateStoreProvider) {
    this.hostAppDetailsProvider = hostAppDetailsProvider;
    this.onboardingStateStoreProvider = onboardingStateStoreProvider;
  }

  @Override
  public HostAppDetailsSender get() {
    // Each call yields a separate sender. Whether it shares the store instance with other
    // consumers depends on how OnboardingStateStore is provided.
    return newInstance(hostAppDetailsProvider.get(), onboardingStateStoreProvider.get());
  }

  public static HostAppDetailsSenderFactory create(Provider<HostAppDetails> hostAppDetailsProvider,
      Provider<OnboardingStateStore> onboardingStateStoreProvider) {
    return new HostAppDetailsSenderFactory(hostAppDetailsProvider, onboardingStateStoreProvider);
  }

  public static HostAppDetailsSender newInstance(HostAppDetails hostAppDetails,
      OnboardingStateStore onboardingStateStore) {
    return new HostAppDetailsSender(hostAppDetails, onboardingStateStore);
  }
}
