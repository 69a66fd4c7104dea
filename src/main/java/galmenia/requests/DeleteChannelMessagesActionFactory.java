/*
 * Builds DeleteChannelMessagesAction instances from a CouchbaseMessageStore. The store is resolved
 * through its provider on each get and passed to newInstance.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.messages.CouchbaseMessageStore;
import dagger.internal.Factory;

public final class DeleteChannelMessagesActionFactory implements Factory<DeleteChannelMessagesAction> {
  private final Provider<CouchbaseMessageStore> messageStoreProvider;

  public DeleteChannelMessagesActionFactory(Provider<CouchbaseMessageStore> messageStoreProvider) {
    this.messageStoreProvider = messageStoreProvider;
  }

  @Override
  public DeleteChannelMessagesAction get() {
    // DeleteExpiredMessagesUseCaseFactory takes this action type as one of its inputs and also
    // takes the same store type directly.
    return newInstance(messageStoreProvider.get());
  }

  public static DeleteChannelMessagesActionFactory create(Provider<CouchbaseMessageStore> messageStoreProvider) {
    return new DeleteChannelMessagesActionFactory(messageStoreProvider);
  }

  public static DeleteChannelMessagesAction newInstance(CouchbaseMessageStore messageStore) {
    return new DeleteChannelMessagesAction(messageStore);
  }
}
