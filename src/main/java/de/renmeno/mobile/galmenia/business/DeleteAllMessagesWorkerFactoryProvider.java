/*
 * Supplies a DeleteAllMessagesWorker.DeleteAllMessagesWorkerFactory built around a
 * DeleteExpiredMessagesUseCase. Each get() reads the use-case provider and passes that use case
 * unchanged into a newly constructed worker factory.
 */
package de.renmeno.mobile.galmenia.business;

import javax.inject.Provider;

import galmenia.requests.DeleteExpiredMessagesUseCase;

import dagger.internal.Factory;

public final class DeleteAllMessagesWorkerFactoryProvider implements Factory<DeleteAllMessagesWorker.DeleteAllMessagesWorkerFactory> {
  private final Provider<DeleteExpiredMessagesUseCase> provider;

  public DeleteAllMessagesWorkerFactoryProvider(Provider<DeleteExpiredMessagesUseCase> provider) {
    this.provider = provider;
  }

  public static DeleteAllMessagesWorkerFactoryProvider create(
      Provider<DeleteExpiredMessagesUseCase> provider) {
    return new DeleteAllMessagesWorkerFactoryProvider(provider);
  }

  public static DeleteAllMessagesWorker.DeleteAllMessagesWorkerFactory newInstance(
      DeleteExpiredMessagesUseCase trimLocalRequestsUseCase) {
    return new DeleteAllMessagesWorker.DeleteAllMessagesWorkerFactory(trimLocalRequestsUseCase);
  }

  @Override
  public DeleteAllMessagesWorker.DeleteAllMessagesWorkerFactory get() {
    // A new worker factory is made on every call, and nothing is cached, so repeated lookups
    // return distinct instances. Any sharing of the use case is decided by the provider.
    return newInstance(provider.get());
  }
}
