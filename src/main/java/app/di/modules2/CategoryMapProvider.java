/*
 * Supplies an xk.l_2 keyed by String. The value is taken from
 * ApiPasswordModule.getRequestFilterProvider and passed through ya.i_2.e on each get().
 * ContainerProvider takes this same type as its configs input.
 */
package app.di.modules2;

import dagger.internal.Factory;

public final class CategoryMapProvider implements Factory<xk.l_2<String, ca.a_2.f_2>> {
  private final ApiPasswordModule module;

  public CategoryMapProvider(ApiPasswordModule module) {
    this.module = module;
  }

  @Override
  public xk.l_2<String, ca.a_2.f_2> get() {
    return provideCategoryMap(module);
  }

  public static xk.l_2<String, ca.a_2.f_2> provideCategoryMap(
      ApiPasswordModule instance) {
    return ya.i_2.e(instance.getRequestFilterProvider());
  }
}
