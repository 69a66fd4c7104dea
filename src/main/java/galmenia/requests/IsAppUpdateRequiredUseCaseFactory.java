/*
 * Builds IsAppUpdateRequiredUseCase from an AppVersionProvider and a PreferencesStore. get
 * resolves both providers and hands them to newInstance in that order. The same PreferencesStore
 * type also feeds UserDataSaverFactory, so if the store is bound as one shared instance, it links
 * the two.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.di.factories.AppVersionProvider;
import app.di.factories.PreferencesStore;
import dagger.internal.Factory;

public final class IsAppUpdateRequiredUseCaseFactory implements Factory<IsAppUpdateRequiredUseCase> {
  private final Provider<AppVersionProvider> appVersionProviderProvider;

  private final Provider<PreferencesStore> preferencesStoreProvider;

  public IsAppUpdateRequiredUseCaseFactory(Provider<AppVersionProvider> appVersionProviderProvider,
      Provider<PreferencesStore> preferencesStoreProvider) {
    this.appVersionProviderProvider = appVersionProviderProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public IsAppUpdateRequiredUseCase get() {
    // Nothing is checked or compared here. The factory only supplies the two inputs to the use
    // case's constructor.
    return newInstance(appVersionProviderProvider.get(), preferencesStoreProvider.get());
  }

  public static IsAppUpdateRequiredUseCaseFactory create(Provider<AppVersionProvider> appVersionProviderProvider,
      Provider<PreferencesStore> preferencesStoreProvider) {
    return new IsAppUpdateRequiredUseCaseFactory(appVersionProviderProvider, preferencesStoreProvider);
  }

  public static IsAppUpdateRequiredUseCase newInstance(AppVersionProvider appVersionProvider,
      PreferencesStore preferencesStore) {
    return new IsAppUpdateRequiredUseCase(appVersionProvider, preferencesStore);
  }
}
