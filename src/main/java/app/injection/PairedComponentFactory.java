package app.injection;

import app.couchbase.CouchbaseDocumentStore;

import javax.inject.Provider;

import ma.r_2;

import dagger.internal.Factory;

/**
 * Builds an EmergencyNumbersRepository from a document store and an r_2 instance. Both providers
 * are queried on every get(), and the repository itself is never reused between calls.
 */
public final class PairedComponentFactory implements Factory<EmergencyNumbersRepository> {
  private final Provider<CouchbaseDocumentStore> firstProvider;

  private final Provider<r_2> secondProvider;

  public PairedComponentFactory(Provider<CouchbaseDocumentStore> firstProvider,
      Provider<r_2> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PairedComponentFactory create(Provider<CouchbaseDocumentStore> firstProvider,
      Provider<r_2> secondProvider) {
    return new PairedComponentFactory(firstProvider, secondProvider);
  }

  /**
   * Argument order must match the repository constructor: the store first, then r_2.
   */
  public static EmergencyNumbersRepository newInstance(CouchbaseDocumentStore couchbaseDocumentStore,
      r_2 moshi) {
    return new EmergencyNumbersRepository(couchbaseDocumentStore, moshi);
  }

  @Override
  public EmergencyNumbersRepository get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
