/*
 * Builds UserDataSaver from a PreferencesStore and a UserDataRepository. get resolves the
 * preferences store first and the repository second and passes them to newInstance in the
 * constructor's order. create only stores the providers, so neither object is built until get
 * runs.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.di.factories.PreferencesStore;
import app.user.UserDataRepository;
import dagger.internal.Factory;

public final class UserDataSaverFactory implements Factory<UserDataSaver> {
  private final Provider<PreferencesStore> preferencesStoreProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public UserDataSaverFactory(Provider<PreferencesStore> preferencesStoreProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public UserDataSaver get() {
    // IsAppUpdateRequiredUseCaseFactory uses the same PreferencesStore provider type. Whether both
    // see one store depends on its binding.
    return newInstance(preferencesStoreProvider.get(), userDataRepositoryProvider.get());
  }

  public static UserDataSaverFactory create(Provider<PreferencesStore> preferencesStoreProvider,
      Provider<UserDataRepository> userDataRepositoryProvider) {
    return new UserDataSaverFactory(preferencesStoreProvider, userDataRepositoryProvider);
  }

  public static UserDataSaver newInstance(PreferencesStore preferencesStore, UserDataRepository userDataRepository) {
    return new UserDataSaver(preferencesStore, userDataRepository);
  }
}
