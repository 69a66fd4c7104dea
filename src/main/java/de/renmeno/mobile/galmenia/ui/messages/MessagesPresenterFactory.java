/*
 * Builds a MessagesViewModel from a ServiceMessagesFlow and a DelegatingStringProvider, reading
 * the flow provider first and the strings provider second on each get(). Every call returns a new
 * view model. MapAndMessagesInjector takes this type for an activity field.
 */
package de.renmeno.mobile.galmenia.ui.messages;

import javax.inject.Provider;

import galmenia.requests.DelegatingStringProvider;

import dagger.internal.Factory;

public final class MessagesPresenterFactory implements Factory<MessagesViewModel> {
  private final Provider<ServiceMessagesFlow> firstProvider;

  private final Provider<DelegatingStringProvider> secondProvider;

  public MessagesPresenterFactory(Provider<ServiceMessagesFlow> firstProvider,
      Provider<DelegatingStringProvider> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static MessagesPresenterFactory create(
      Provider<ServiceMessagesFlow> messagesHelperProvider,
      Provider<DelegatingStringProvider> messagesStringsProvider) {
    return new MessagesPresenterFactory(messagesHelperProvider, messagesStringsProvider);
  }

  public static MessagesViewModel newInstance(ServiceMessagesFlow messagesHelper,
      DelegatingStringProvider messagesStrings) {
    return new MessagesViewModel(messagesHelper, messagesStrings);
  }

  @Override
  public MessagesViewModel get() {
    // If the flow provider is backed by MessagesHelperFactory, every view model also gets its own
    // ServiceMessagesFlow.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
