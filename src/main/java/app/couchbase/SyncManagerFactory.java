/*
 * Builds a CouchbaseDocumentStore from five providers. The constructor only stores the providers.
 * get() takes one value from each provider at call time and passes them, in the same order, to
 * newInstance, which calls the store's constructor. create() returns a new factory over the given
 * providers, and newInstance can be called directly when the five values are already at hand.
 * Nothing is cached here, so each get() yields a new store unless a caller wraps this factory in a
 * scoping provider.
 */
package app.couchbase;

import app.migration.ObjectBuffer;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The document store over the shared, local and user databases.
 */
public final class SyncManagerFactory implements Factory<CouchbaseDocumentStore> {
    private final Provider<DatabaseManager> databaseManagerProvider;
    private final Provider<UserDatabaseManager> userDatabaseManagerProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<ObjectBuffer> bufferProvider;
    private final Provider<ListenerRegistry> listenersProvider;

    public SyncManagerFactory(Provider<DatabaseManager> databaseManagerProvider, Provider<UserDatabaseManager> userDatabaseManagerProvider, Provider<Moshi> moshiProvider, Provider<ObjectBuffer> bufferProvider, Provider<ListenerRegistry> listenersProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
        this.userDatabaseManagerProvider = userDatabaseManagerProvider;
        this.moshiProvider = moshiProvider;
        this.bufferProvider = bufferProvider;
        this.listenersProvider = listenersProvider;
    }

    @Override
    public CouchbaseDocumentStore get() {
        // Every provider is read anew on each call, so whether two stores share a database
        // manager, Moshi, buffer or listener registry depends only on how those providers are
        // scoped.
        return newInstance(databaseManagerProvider.get(), userDatabaseManagerProvider.get(), moshiProvider.get(), bufferProvider.get(), listenersProvider.get());
    }

    public static SyncManagerFactory create(Provider<DatabaseManager> databaseManagerProvider, Provider<UserDatabaseManager> userDatabaseManagerProvider, Provider<Moshi> moshiProvider, Provider<ObjectBuffer> bufferProvider, Provider<ListenerRegistry> listenersProvider) {
        return new SyncManagerFactory(databaseManagerProvider, userDatabaseManagerProvider, moshiProvider, bufferProvider, listenersProvider);
    }

    public static CouchbaseDocumentStore newInstance(DatabaseManager databaseManager, UserDatabaseManager userDatabaseManager, Moshi moshi, ObjectBuffer buffer, ListenerRegistry listeners) {
        return new CouchbaseDocumentStore(databaseManager, userDatabaseManager, moshi, buffer, listeners);
    }
}
