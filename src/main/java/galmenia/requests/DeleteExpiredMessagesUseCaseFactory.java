/*
 * Assembles DeleteExpiredMessagesUseCase from five collaborators: the CouchbaseMessageStore, a
 * RequestExpiryFilter, the two delete actions and a FetchLatestMessageCompletable. Other factories
 * in this package produce four of these types: RequestExpiryFilterFactory,
 * DeleteChannelMessagesActionFactory, DeleteChannelsMessagesActionFactory and
 * FetchLatestMessageCompletableFactory. The message store reaches the use case directly and also
 * inside DeleteChannelMessagesAction. Whether those are one object depends on how the store's
 * provider is scoped.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.messages.CouchbaseMessageStore;
import dagger.internal.Factory;

public final class DeleteExpiredMessagesUseCaseFactory implements Factory<DeleteExpiredMessagesUseCase> {
  private final Provider<CouchbaseMessageStore> messageStoreProvider;

  private final Provider<RequestExpiryFilter> requestExpiryFilterProvider;

  /**
   * The two delete-action providers have near-identical names but distinct types, so the compiler
   * rejects a swap. DeleteChannelMessagesAction wraps the message store, and
   * DeleteChannelsMessagesAction wraps the service request repository.
   */
  private final Provider<DeleteChannelMessagesAction> deleteChannelMessagesActionProvider;

  private final Provider<DeleteChannelsMessagesAction> deleteChannelsMessagesActionProvider;

  private final Provider<FetchLatestMessageCompletable> fetchLatestMessageCompletableProvider;

  public DeleteExpiredMessagesUseCaseFactory(Provider<CouchbaseMessageStore> messageStoreProvider,
      Provider<RequestExpiryFilter> requestExpiryFilterProvider,
      Provider<DeleteChannelMessagesAction> deleteChannelMessagesActionProvider,
      Provider<DeleteChannelsMessagesAction> deleteChannelsMessagesActionProvider,
      Provider<FetchLatestMessageCompletable> fetchLatestMessageCompletableProvider) {
    this.messageStoreProvider = messageStoreProvider;
    this.requestExpiryFilterProvider = requestExpiryFilterProvider;
    this.deleteChannelMessagesActionProvider = deleteChannelMessagesActionProvider;
    this.deleteChannelsMessagesActionProvider = deleteChannelsMessagesActionProvider;
    this.fetchLatestMessageCompletableProvider = fetchLatestMessageCompletableProvider;
  }

  @Override
  public DeleteExpiredMessagesUseCase get() {
    // All five providers are resolved in parameter order on each call, and the values go to
    // newInstance by position.
    return newInstance(messageStoreProvider.get(), requestExpiryFilterProvider.get(), deleteChannelMessagesActionProvider.get(), deleteChannelsMessagesActionProvider.get(), fetchLatestMessageCompletableProvider.get());
  }

  public static DeleteExpiredMessagesUseCaseFactory create(Provider<CouchbaseMessageStore> messageStoreProvider,
      Provider<RequestExpiryFilter> requestExpiryFilterProvider,
      Provider<DeleteChannelMessagesAction> deleteChannelMessagesActionProvider,
      Provider<DeleteChannelsMessagesAction> deleteChannelsMessagesActionProvider,
      Provider<FetchLatestMessageCompletable> fetchLatestMessageCompletableProvider) {
    return new DeleteExpiredMessagesUseCaseFactory(messageStoreProvider, requestExpiryFilterProvider, deleteChannelMessagesActionProvider, deleteChannelsMessagesActionProvider, fetchLatestMessageCompletableProvider);
  }

  public static DeleteExpiredMessagesUseCase newInstance(CouchbaseMessageStore messageStore,
      RequestExpiryFilter requestExpiryFilter, DeleteChannelMessagesAction deleteChannelMessagesAction,
      DeleteChannelsMessagesAction deleteChannelsMessagesAction,
      FetchLatestMessageCompletable fetchLatestMessageCompletable) {
    return new DeleteExpiredMessagesUseCase(messageStore, requestExpiryFilter, deleteChannelMessagesAction, deleteChannelsMessagesAction, fetchLatestMessageCompletable);
  }
}
