/*
 * Builds a DeleteAccountViewModel from an internet-check use case and an account-deletion use
 * case. Each get() asks both providers afresh and passes the results to newInstance, which calls
 * the view model constructor with the arguments in the same order.
 */
package app.account;

import app.auth.login.AccountDeletionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DualDependencyFactory implements Factory<DeleteAccountViewModel> {
  private final Provider<HasInternetConnectionUseCase> firstProvider;

  private final Provider<AccountDeletionUseCase> secondProvider;

  public DualDependencyFactory(Provider<HasInternetConnectionUseCase> firstProvider,
      Provider<AccountDeletionUseCase> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static DualDependencyFactory create(
      Provider<HasInternetConnectionUseCase> hasInternetConnectionUseCaseProvider,
      Provider<AccountDeletionUseCase> accountDeletionUseCaseProvider) {
    return new DualDependencyFactory(hasInternetConnectionUseCaseProvider, accountDeletionUseCaseProvider);
  }

  public static DeleteAccountViewModel newInstance(
      HasInternetConnectionUseCase hasInternetConnectionUseCase,
      AccountDeletionUseCase accountDeletionUseCase) {
    return new DeleteAccountViewModel(hasInternetConnectionUseCase, accountDeletionUseCase);
  }

  @Override
  public DeleteAccountViewModel get() {
    // The connectivity provider is read before the deletion provider on every call. Any reuse of
    // either use case is decided by those providers, not by this factory.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
