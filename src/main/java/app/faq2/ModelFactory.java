/*
 * Dagger factory that wraps an app.faq.FaqLookup from the provider in a new app.faq2.FaqLookup;
 * the two types share a simple name, so the outer type is fully qualified.
 */
package app.faq2;

import app.faq.FaqLookup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<app.faq2.FaqLookup> {
  private final Provider<FaqLookup> provider;

  public ModelFactory(Provider<FaqLookup> provider) {
    this.provider = provider;
  }

  public static ModelFactory create(Provider<FaqLookup> provider) {
    return new ModelFactory(provider);
  }

  public static app.faq2.FaqLookup newInstance(FaqLookup repository) {
    return new app.faq2.FaqLookup(repository);
  }

  @Override
  public app.faq2.FaqLookup get() {
    // Each call asks the provider again and returns a new wrapper; nothing is cached here.
    return newInstance(provider.get());
  }
}
