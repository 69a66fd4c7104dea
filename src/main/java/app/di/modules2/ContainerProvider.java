/*
 * Builds a ca.a_2 through MapClientModule.provideMapClient, giving it a GalmeniaPasswordProvider
 * and the String-keyed xk.l_2 of the type CategoryMapProvider supplies. Each get() reads the
 * password provider first and then the map provider before it calls the module.
 */
package app.di.modules2;

import app.galmenia.GalmeniaPasswordProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContainerProvider implements Factory<ca.a_2> {
  private final MapClientModule module;

  private final Provider<GalmeniaPasswordProvider> passwordProvider;

  private final Provider<xk.l_2<String, ca.a_2.f_2>> configProvider;

  public ContainerProvider(MapClientModule module,
      Provider<GalmeniaPasswordProvider> passwordProvider,
      Provider<xk.l_2<String, ca.a_2.f_2>> configProvider) {
    this.module = module;
    this.passwordProvider = passwordProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ca.a_2 get() {
    return provideContainer(module, passwordProvider.get(), configProvider.get());
  }

  public static ca.a_2 provideContainer(MapClientModule instance,
      GalmeniaPasswordProvider passwordProvider, xk.l_2<String, ca.a_2.f_2> configs) {
    // The result from the module is passed through ya.i_2.e before it is returned. No
    // Preconditions check is applied here.
    return ya.i_2.e(instance.provideMapClient(passwordProvider, configs));
  }
}
