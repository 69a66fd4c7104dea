/*
 * Builds UnacceptedLegalDocumentsUseCase from a DocumentAcceptanceChecker and a
 * ServiceNamesProvider. get resolves the checker first and the names provider second and passes
 * both to newInstance. ServiceNamesProvider has a no-argument factory, so the checker is the one
 * external input this chain needs. FetchMissingAcceptancesUseCaseFactory takes the result as one
 * of its inputs.
 */
package galmenia.requests;

import javax.inject.Provider;

import legal.DocumentAcceptanceChecker;
import dagger.internal.Factory;

public final class UnacceptedLegalDocumentsUseCaseFactory implements Factory<UnacceptedLegalDocumentsUseCase> {
  private final Provider<DocumentAcceptanceChecker> documentAcceptanceCheckerProvider;

  private final Provider<ServiceNamesProvider> serviceNamesProviderProvider;

  public UnacceptedLegalDocumentsUseCaseFactory(Provider<DocumentAcceptanceChecker> documentAcceptanceCheckerProvider,
      Provider<ServiceNamesProvider> serviceNamesProviderProvider) {
    this.documentAcceptanceCheckerProvider = documentAcceptanceCheckerProvider;
    this.serviceNamesProviderProvider = serviceNamesProviderProvider;
  }

  @Override
  public UnacceptedLegalDocumentsUseCase get() {
    // No instance is kept; each call goes back to both providers.
    return newInstance(documentAcceptanceCheckerProvider.get(), serviceNamesProviderProvider.get());
  }

  public static UnacceptedLegalDocumentsUseCaseFactory create(Provider<DocumentAcceptanceChecker> documentAcceptanceCheckerProvider,
      Provider<ServiceNamesProvider> serviceNamesProviderProvider) {
    return new UnacceptedLegalDocumentsUseCaseFactory(documentAcceptanceCheckerProvider, serviceNamesProviderProvider);
  }

  public static UnacceptedLegalDocumentsUseCase newInstance(DocumentAcceptanceChecker documentAcceptanceChecker,
      ServiceNamesProvider serviceNamesProvider) {
    return new UnacceptedLegalDocumentsUseCase(documentAcceptanceChecker, serviceNamesProvider);
  }
}
