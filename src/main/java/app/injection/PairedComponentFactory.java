package app.injection;

import app.couchbase.CouchbaseDocumentStore;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

/**
 * Builds an EmergencyNumbersRepository from a document store and a Moshi instance. Both providers
 * are queried on every get(), and the repository itself is never reused between calls.
 */
public final class PairedComponentFactory implements Factory<EmergencyNumbersRepository> {
  private final Provider<CouchbaseDocumentStore> firstProvider;

  private final Provider<Moshi> secondProvider;

  public PairedComponentFactory(Provider<CouchbaseDocumentStore> firstProvider,
      Provider<Moshi> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PairedComponentFactory create(Provider<CouchbaseDocumentStore> firstProvider,
      Provider<Moshi> secondProvider) {
    return new PairedComponentFactory(firstProvider, secondProvider);
  }

  /**
   * Argument order must match the repository constructor: the store first, then Moshi.
   */
  public static EmergencyNumbersRepository newInstance(CouchbaseDocumentStore couchbaseDocumentStore,
      Moshi moshi) {
    return new EmergencyNumbersRepository(couchbaseDocumentStore, moshi);
  }

  @Override
  public EmergencyNumbersRepository get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
