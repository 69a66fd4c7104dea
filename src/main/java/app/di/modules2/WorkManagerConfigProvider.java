package app.di.modules2;

import app.worker.ModularWorkerFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the androidx.work.a_2 configuration from WorkModule using the ModularWorkerFactory.
 * WorkManagerProvider takes this same type as its configuration input.
 */
public final class WorkManagerConfigProvider implements Factory<androidx.work.a_2> {
  private final WorkModule provider;

  private final Provider<ModularWorkerFactory> workerFactoryProvider;

  public WorkManagerConfigProvider(WorkModule provider,
      Provider<ModularWorkerFactory> workerFactoryProvider) {
    this.provider = provider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public androidx.work.a_2 get() {
    return provideWorkConfiguration(provider, workerFactoryProvider.get());
  }

  public static androidx.work.a_2 provideWorkConfiguration(WorkModule instance,
      ModularWorkerFactory workerFactory) {
    return ya.i_2.e(instance.provideWorkConfiguration(workerFactory));
  }
}
