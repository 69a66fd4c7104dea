/*
 * Each get() reads the ModularWorkerFactory provider and passes the worker factory to
 * WorkModule.provideWorkConfiguration. Nothing here caches the result, so the configuration is
 * rebuilt on every call.
 */
package app.di.modules2;

import app.worker.ModularWorkerFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the androidx.work.Configuration configuration from WorkModule using the ModularWorkerFactory.
 * WorkManagerProvider takes this same type as its configuration input.
 */
public final class WorkManagerConfigProvider implements Factory<androidx.work.Configuration> {
  /**
   * This field is held directly, not through a Provider, so the same WorkModule instance serves
   * every call.
   */
  private final WorkModule provider;

  private final Provider<ModularWorkerFactory> workerFactoryProvider;

  public WorkManagerConfigProvider(WorkModule provider,
      Provider<ModularWorkerFactory> workerFactoryProvider) {
    this.provider = provider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public androidx.work.Configuration get() {
    return provideWorkConfiguration(provider, workerFactoryProvider.get());
  }

  public static androidx.work.Configuration provideWorkConfiguration(WorkModule instance,
      ModularWorkerFactory workerFactory) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException. A
    // missing configuration is therefore caught here, before anything that depends on it receives
    // a null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWorkConfiguration(workerFactory));
  }
}
