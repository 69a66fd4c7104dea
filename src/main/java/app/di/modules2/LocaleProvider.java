/*
 * Supplies the Locale returned by FaqModule.getFaqLocale on each get(). A null locale fails with a
 * NullPointerException from checkNotNullFromProvides. It reads the same kind of module as
 * BaseUrlProvider, which supplies the path.
 */
package app.di.modules2;

import java.util.Locale;

import dagger.internal.Factory;

public final class LocaleProvider implements Factory<Locale> {
  private final FaqModule provider;

  public LocaleProvider(FaqModule provider) {
    this.provider = provider;
  }

  public static LocaleProvider create(FaqModule provider) {
    return new LocaleProvider(provider);
  }

  public static Locale provideLocale(FaqModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getFaqLocale());
  }

  @Override
  public Locale get() {
    return provideLocale(provider);
  }
}
