/*
 * Builds an EnvironmentsLoader from a document store and a Moshi instance. get() takes one value
 * from each provider per call and hands them to newInstance, which calls the loader's constructor;
 * create() wraps the two providers in a new factory. No instance is kept, so each get() returns a
 * new loader.
 */
package app.couchbase;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Reads the environments from the endpoint_config document.
 */
public final class SyncStatusFactory implements Factory<EnvironmentsLoader> {
    private final Provider<CouchbaseDocumentStore> storeProvider;
    private final Provider<Moshi> moshiProvider;

    public SyncStatusFactory(Provider<CouchbaseDocumentStore> storeProvider, Provider<Moshi> moshiProvider) {
        this.storeProvider = storeProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public EnvironmentsLoader get() {
        return newInstance(storeProvider.get(), moshiProvider.get());
    }

    public static SyncStatusFactory create(Provider<CouchbaseDocumentStore> storeProvider, Provider<Moshi> moshiProvider) {
        return new SyncStatusFactory(storeProvider, moshiProvider);
    }

    public static EnvironmentsLoader newInstance(CouchbaseDocumentStore store, Moshi moshi) {
        return new EnvironmentsLoader(store, moshi);
    }
}
