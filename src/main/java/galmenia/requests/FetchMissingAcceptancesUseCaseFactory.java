/*
 * Builds FetchMissingAcceptancesUseCase from an OnboardingRouter, an
 * UnacceptedLegalDocumentsUseCase and a GenerateMissingAcceptancesUseCase. get resolves the three
 * providers in that order and forwards them to newInstance. UnacceptedLegalDocumentsUseCaseFactory
 * in this package produces the second input, and it in turn needs a DocumentAcceptanceChecker and
 * a ServiceNamesProvider, so one get here can build that whole chain.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.onboarding.OnboardingRouter;
import acceptance.GenerateMissingAcceptancesUseCase;
import dagger.internal.Factory;

public final class FetchMissingAcceptancesUseCaseFactory implements Factory<FetchMissingAcceptancesUseCase> {
  private final Provider<OnboardingRouter> onboardingRouterProvider;

  private final Provider<UnacceptedLegalDocumentsUseCase> unacceptedLegalDocumentsUseCaseProvider;

  /**
   * The field is named as a repository but typed GenerateMissingAcceptancesUseCase. The graph
   * matches on the type; the name only labels the field and parameter.
   */
  private final Provider<GenerateMissingAcceptancesUseCase> acceptanceRepositoryProvider;

  public FetchMissingAcceptancesUseCaseFactory(Provider<OnboardingRouter> onboardingRouterProvider,
      Provider<UnacceptedLegalDocumentsUseCase> unacceptedLegalDocumentsUseCaseProvider,
      Provider<GenerateMissingAcceptancesUseCase> acceptanceRepositoryProvider) {
    this.onboardingRouterProvider = onboardingRouterProvider;
    this.unacceptedLegalDocumentsUseCaseProvider = unacceptedLegalDocumentsUseCaseProvider;
    this.acceptanceRepositoryProvider = acceptanceRepositoryProvider;
  }

  @Override
  public FetchMissingAcceptancesUseCase get() {
    // The third argument lands in the use case's third constructor parameter, so keep this order
    // aligned with newInstance.
    return newInstance(onboardingRouterProvider.get(), unacceptedLegalDocumentsUseCaseProvider.get(), acceptanceRepositoryProvider.get());
  }

  public static FetchMissingAcceptancesUseCaseFactory create(Provider<OnboardingRouter> onboardingRouterProvider,
      Provider<UnacceptedLegalDocumentsUseCase> unacceptedLegalDocumentsUseCaseProvider,
      Provider<GenerateMissingAcceptancesUseCase> acceptanceRepositoryProvider) {
    return new FetchMissingAcceptancesUseCaseFactory(onboardingRouterProvider, unacceptedLegalDocumentsUseCaseProvider, acceptanceRepositoryProvider);
  }

  public static FetchMissingAcceptancesUseCase newInstance(OnboardingRouter onboardingRouter,
      UnacceptedLegalDocumentsUseCase unacceptedLegalDocumentsUseCase, GenerateMissingAcceptancesUseCase acceptanceRepository) {
    return new FetchMissingAcceptancesUseCase(onboardingRouter, unacceptedLegalDocumentsUseCase, acceptanceRepository);
  }
}
