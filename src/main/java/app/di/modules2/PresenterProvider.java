/*
 * Yields an EmergencyNumbersHelper per call by delegating to the ActivityModule it was built with.
 * Its repository input has the type PairedComponentFactory builds, and MessagesActivityInjector
 * takes its output type for a MessagesActivity field.
 */
package app.di.modules2;

import androidx.appcompat.app.AppCompatActivity;
import app.emergency.EmergencyNumbersHelper;

import app.injection.EmergencyNumbersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an EmergencyNumbersHelper from ActivityModule.provideActivityNavigator, passing the
 * activity and the EmergencyNumbersRepository. Both providers are read on every get(), so each
 * helper gets the activity current at that call.
 */
public final class PresenterProvider implements Factory<EmergencyNumbersHelper> {
  /**
   * The module is held directly rather than through a Provider, so every helper comes from the
   * same ActivityModule object.
   */
  private final ActivityModule component;

  private final Provider<AppCompatActivity> firstProvider;

  private final Provider<EmergencyNumbersRepository> secondProvider;

  public PresenterProvider(ActivityModule component,
      Provider<AppCompatActivity> firstProvider,
      Provider<EmergencyNumbersRepository> secondProvider) {
    this.component = component;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public EmergencyNumbersHelper get() {
    // The activity is resolved before the repository, and only then is the module called.
    return newInstance(component, firstProvider.get(), secondProvider.get());
  }

  public static PresenterProvider create(ActivityModule component,
      Provider<AppCompatActivity> firstProvider,
      Provider<EmergencyNumbersRepository> secondProvider) {
    return new PresenterProvider(component, firstProvider, secondProvider);
  }

  public static EmergencyNumbersHelper newInstance(ActivityModule instance,
      AppCompatActivity activity, EmergencyNumbersRepository repository) {
    // A null result from provideActivityNavigator surfaces here as a NullPointerException instead
    // of reaching the injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityNavigator(activity, repository));
  }
}
