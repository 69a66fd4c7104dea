/*
 * Builds a new UserDataValidationViewModel from a UserDataRepository on each get().
 * ImpairmentInjector takes this same type for a fragment's viewModel field.
 */
package app.factories.onboarding;

import app.user.UserDataRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserDataDependencyFactory implements Factory<UserDataValidationViewModel> {
  private final Provider<UserDataRepository> provider;

  public UserDataDependencyFactory(Provider<UserDataRepository> provider) {
    this.provider = provider;
  }

  public static UserDataDependencyFactory create(Provider<UserDataRepository> userDataRepositoryProvider) {
    return new UserDataDependencyFactory(userDataRepositoryProvider);
  }

  public static UserDataValidationViewModel newInstance(UserDataRepository userDataRepository) {
    return new UserDataValidationViewModel(userDataRepository);
  }

  @Override
  public UserDataValidationViewModel get() {
    // The repository is fetched from its provider on each call, so how long it lives is decided by
    // that provider.
    return newInstance(provider.get());
  }
}
