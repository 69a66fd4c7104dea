package app.di.modules2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds t3.v_2 from a Context and the androidx.work.a_2 configuration. Both are fetched on each
 * get(), so the configuration must be resolvable whenever this provider is used.
 */
public final class WorkManagerProvider implements Factory<t3.v_2> {
  private final WorkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<androidx.work.a_2> configurationProvider;

  public WorkManagerProvider(WorkModule module, Provider<Context> contextProvider,
      Provider<androidx.work.a_2> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public t3.v_2 get() {
    return provideWorkManager(module, contextProvider.get(), configurationProvider.get());
  }

  public static t3.v_2 provideWorkManager(WorkModule module, Context context,
      androidx.work.a_2 configuration) {
    return ya.i_2.e(module.provideWorkManager(context, configuration));
  }
}
