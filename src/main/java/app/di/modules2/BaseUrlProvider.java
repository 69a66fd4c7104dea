/*
 * Supplies the String read from FaqModule.getFaqPath on each get(). Through
 * checkNotNullFromProvides, a null path fails with a NullPointerException at injection time
 * instead of being passed on.
 */
package app.di.modules2;

import dagger.internal.Factory;

public final class BaseUrlProvider implements Factory<String> {
  private final FaqModule provider;

  public BaseUrlProvider(FaqModule provider) {
    this.provider = provider;
  }

  public static BaseUrlProvider create(FaqModule provider) {
    return new BaseUrlProvider(provider);
  }

  public static String provideBaseUrl(FaqModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getFaqPath());
  }

  @Override
  public String get() {
    return provideBaseUrl(provider);
  }
}
