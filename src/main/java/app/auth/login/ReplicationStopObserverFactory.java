/*
 * Dagger factory for ReplicationStopObserver, which LogoutUseCaseFactory receives through its
 * second provider. Each get() builds a new observer from an IdentityModelRepository and a
 * CouchbaseDocumentStore.
 */
package app.auth.login;

import app.auth.IdentityModelRepository;
import app.couchbase.CouchbaseDocumentStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReplicationStopObserverFactory implements Factory<ReplicationStopObserver> {

    private final Provider<IdentityModelRepository> provider;
    private final Provider<CouchbaseDocumentStore> secondProvider;

    public ReplicationStopObserverFactory(Provider<IdentityModelRepository> provider,
                             Provider<CouchbaseDocumentStore> secondProvider) {
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    @Override
    public ReplicationStopObserver get() {
        // The identity repository is fetched first and the document store second, matching the
        // constructor's order.
        return newInstance(provider.get(), secondProvider.get());
    }

    public static ReplicationStopObserverFactory create(Provider<IdentityModelRepository> provider,
            Provider<CouchbaseDocumentStore> secondProvider) {
        return new ReplicationStopObserverFactory(provider, secondProvider);
    }

    /**
     * Static constructor path used when both dependencies are already resolved.
     */
    public static ReplicationStopObserver newInstance(IdentityModelRepository identityModelRepository,
            CouchbaseDocumentStore couchbaseDocumentStore) {
        return new ReplicationStopObserver(identityModelRepository, couchbaseDocumentStore);
    }
}
