package app.di.modules2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds androidx.work.WorkManager from a Context and the androidx.work.Configuration configuration. Both are fetched on each
 * get(), so the configuration must be resolvable whenever this provider is used.
 */
public final class WorkManagerProvider implements Factory<androidx.work.WorkManager> {
  private final WorkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<androidx.work.Configuration> configurationProvider;

  public WorkManagerProvider(WorkModule module, Provider<Context> contextProvider,
      Provider<androidx.work.Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public androidx.work.WorkManager get() {
    return provideWorkManager(module, contextProvider.get(), configurationProvider.get());
  }

  public static androidx.work.WorkManager provideWorkManager(WorkModule module, Context context,
      androidx.work.Configuration configuration) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWorkManager(context, configuration));
  }
}
