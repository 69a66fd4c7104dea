/*
 * Builds a LicensesViewModel around a LicenseHeaderRepository. Each get() reads the provider and
 * constructs a fresh view model, so state held in one instance is never shared with the next.
 */
package app.providers;

import javax.inject.Provider;

import licenses.LicenseHeaderRepository;

import dagger.internal.Factory;

public final class ValueFactory implements Factory<LicensesViewModel> {
  private final Provider<LicenseHeaderRepository> provider;

  public ValueFactory(Provider<LicenseHeaderRepository> provider) {
    this.provider = provider;
  }

  public static ValueFactory create(Provider<LicenseHeaderRepository> provider) {
    return new ValueFactory(provider);
  }

  public static LicensesViewModel newInstance(LicenseHeaderRepository licenseHeaderRepository) {
    return new LicensesViewModel(licenseHeaderRepository);
  }

  @Override
  public LicensesViewModel get() {
    return newInstance(provider.get());
  }
}
