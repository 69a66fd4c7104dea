/*
 * Builds MessageListProvider from a ChannelMessagesCache resolved directly at get.
 * ChannelMessagesLoaderFactory differs here: it hands its loader a Lazy wrapper of the same cache
 * type.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.di.factories.ChannelMessagesCache;
import dagger.internal.Factory;

public final class MessageListProviderFactory implements Factory<MessageListProvider> {
  private final Provider<ChannelMessagesCache> channelMessagesCacheProvider;

  public MessageListProviderFactory(Provider<ChannelMessagesCache> channelMessagesCacheProvider) {
    this.channelMessagesCacheProvider = channelMessagesCacheProvider;
  }

  @Override
  public MessageListProvider get() {
    // The cache is resolved eagerly on every call, so each new MessageListProvider holds a cache
    // object from construction.
    return newInstance(channelMessagesCacheProvider.get());
  }

  public static MessageListProviderFactory create(Provider<ChannelMessagesCache> channelMessagesCacheProvider) {
    return new MessageListProviderFactory(channelMessagesCacheProvider);
  }

  public static MessageListProvider newInstance(ChannelMessagesCache channelMessagesCache) {
    return new MessageListProvider(channelMessagesCache);
  }
}
