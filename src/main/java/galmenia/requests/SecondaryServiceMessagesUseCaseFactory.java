/*
 * Builds SecondaryServiceMessagesUseCase from a ServiceItemsProvider resolved at each get. Unlike
 * GetServiceMessagesUseCaseFactory, it does not depend on MessageListProvider.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.services.ServiceItemsProvider;
import dagger.internal.Factory;

public final class SecondaryServiceMessagesUseCaseFactory implements Factory<SecondaryServiceMessagesUseCase> {
  private final Provider<ServiceItemsProvider> serviceItemsProviderProvider;

  public SecondaryServiceMessagesUseCaseFactory(Provider<ServiceItemsProvider> serviceItemsProviderProvider) {
    this.serviceItemsProviderProvider = serviceItemsProviderProvider;
  }

  @Override
  public SecondaryServiceMessagesUseCase get() {
    // A new use case is built per call, and the items provider is passed straight to its
    // constructor as its sole input.
    return newInstance(serviceItemsProviderProvider.get());
  }

  public static SecondaryServiceMessagesUseCaseFactory create(Provider<ServiceItemsProvider> serviceItemsProviderProvider) {
    return new SecondaryServiceMessagesUseCaseFactory(serviceItemsProviderProvider);
  }

  public static SecondaryServiceMessagesUseCase newInstance(ServiceItemsProvider serviceItemsProvider) {
    return new SecondaryServiceMessagesUseCase(serviceItemsProvider);
  }
}
