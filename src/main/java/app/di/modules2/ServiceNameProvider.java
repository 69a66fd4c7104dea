/*
 * Supplies the String from MsalConfigModule.getMsalConfigFileName on each get(), and a null name
 * fails with a NullPointerException. The provideName method can be called directly with a module
 * when no factory object is needed.
 */
package app.di.modules2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceNameProvider implements Factory<String> {
  private final MsalConfigModule provider;

  public ServiceNameProvider(MsalConfigModule provider) {
    this.provider = provider;
  }

  public static ServiceNameProvider create(MsalConfigModule provider) {
    return new ServiceNameProvider(provider);
  }

  public static String provideName(MsalConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMsalConfigFileName());
  }

  @Override
  public String get() {
    return provideName(provider);
  }
}
