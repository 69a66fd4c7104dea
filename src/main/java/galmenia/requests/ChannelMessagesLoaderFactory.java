/*
 * Builds AggregatedMessagesLoader instances around a Lazy ChannelMessagesCache rather than an
 * already resolved cache. get wraps the provider with DoubleCheck.lazy, so the cache is not
 * created until the loader first asks for it.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.di.factories.ChannelMessagesCache;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class ChannelMessagesLoaderFactory implements Factory<AggregatedMessagesLoader> {
  private final Provider<ChannelMessagesCache> channelMessagesCacheProvider;

  public ChannelMessagesLoaderFactory(Provider<ChannelMessagesCache> channelMessagesCacheProvider) {
    this.channelMessagesCacheProvider = channelMessagesCacheProvider;
  }

  @Override
  public AggregatedMessagesLoader get() {
    // Each get makes a new Lazy. Its first get resolves the provider once and later calls return
    // that same cache, but two loaders hold separate Lazy wrappers.
    return newInstance(DoubleCheck.lazy(channelMessagesCacheProvider));
  }

  public static ChannelMessagesLoaderFactory create(Provider<ChannelMessagesCache> channelMessagesCacheProvider) {
    return new ChannelMessagesLoaderFactory(channelMessagesCacheProvider);
  }

  public static AggregatedMessagesLoader newInstance(Lazy<ChannelMessagesCache> channelMessagesCache) {
    return new AggregatedMessagesLoader(channelMessagesCache);
  }
}
