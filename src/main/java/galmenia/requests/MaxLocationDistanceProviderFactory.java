/*
 * Builds MaxLocationDistanceProvider from a CouchbaseDocumentStore. get resolves the store through
 * its provider and passes it to newInstance, which calls the constructor.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.couchbase.CouchbaseDocumentStore;
import dagger.internal.Factory;

public final class MaxLocationDistanceProviderFactory implements Factory<MaxLocationDistanceProvider> {
  private final Provider<CouchbaseDocumentStore> documentStoreProvider;

  public MaxLocationDistanceProviderFactory(Provider<CouchbaseDocumentStore> documentStoreProvider) {
    this.documentStoreProvider = documentStoreProvider;
  }

  @Override
  public MaxLocationDistanceProvider get() {
    // No distance value is read at this point; the store is only handed to the new provider
    // object.
    return newInstance(documentStoreProvider.get());
  }

  public static MaxLocationDistanceProviderFactory create(Provider<CouchbaseDocumentStore> documentStoreProvider) {
    return new MaxLocationDistanceProviderFactory(documentStoreProvider);
  }

  public static MaxLocationDistanceProvider newInstance(CouchbaseDocumentStore documentStore) {
    return new MaxLocationDistanceProvider(documentStore);
  }
}
