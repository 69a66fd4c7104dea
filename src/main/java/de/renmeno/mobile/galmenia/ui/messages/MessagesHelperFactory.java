/*
 * Wraps a MessageListProvider in a new ServiceMessagesFlow on each get(). MessagesPresenterFactory
 * takes a Provider of this same type as its first input, so this factory can feed the
 * MessagesViewModel it builds.
 */
package de.renmeno.mobile.galmenia.ui.messages;

import javax.inject.Provider;

import galmenia.requests.MessageListProvider;

import dagger.internal.Factory;

public final class MessagesHelperFactory implements Factory<ServiceMessagesFlow> {
  private final Provider<MessageListProvider> provider;

  public MessagesHelperFactory(Provider<MessageListProvider> provider) {
    this.provider = provider;
  }

  public static MessagesHelperFactory create(
      Provider<MessageListProvider> messageListProvider) {
    return new MessagesHelperFactory(messageListProvider);
  }

  public static ServiceMessagesFlow newInstance(
      MessageListProvider messageListProvider) {
    return new ServiceMessagesFlow(messageListProvider);
  }

  @Override
  public ServiceMessagesFlow get() {
    return newInstance(provider.get());
  }
}
