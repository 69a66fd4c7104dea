package app.faq2;

import factories.InstanceFactory;

import faq.FaqLookup;

import providers.InstanceProvider;

/**
 * Each get() asks the provider again and builds a new FaqModel, so nothing is cached between
 * calls.
 */
public final class ModelFactory implements InstanceFactory<FaqModel> {
  private final InstanceProvider<FaqLookup> provider;

  public ModelFactory(InstanceProvider<FaqLookup> provider) {
    this.provider = provider;
  }

  public static ModelFactory create(InstanceProvider<FaqLookup> provider) {
    return new ModelFactory(provider);
  }

  public static FaqModel newInstance(FaqLookup repository) {
    return new FaqModel(repository);
  }

  @Override
  public FaqModel get() {
    return newInstance(provider.get());
  }
}
