/*
 * Builds a DatabaseManager from a Context, a DatabaseProvider, a CacheStore and an
 * AttachmentMigrator, each taken from its provider. create() only stores the providers; nothing is
 * requested from them until get() is called.
 */
package app.couchbase;

import android.content.Context;
import app.migration.AttachmentMigrator;
import auth.CacheStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The manager of the shared and local databases.
 */
public final class ContextServiceFactory implements Factory<DatabaseManager> {
    private final Provider<Context> contextProvider;
    private final Provider<DatabaseProvider> databaseProviderProvider;
    private final Provider<CacheStore> cacheStoreProvider;
    private final Provider<AttachmentMigrator> migratorProvider;

    public ContextServiceFactory(Provider<Context> contextProvider, Provider<DatabaseProvider> databaseProviderProvider, Provider<CacheStore> cacheStoreProvider, Provider<AttachmentMigrator> migratorProvider) {
        this.contextProvider = contextProvider;
        this.databaseProviderProvider = databaseProviderProvider;
        this.cacheStoreProvider = cacheStoreProvider;
        this.migratorProvider = migratorProvider;
    }

    @Override
    public DatabaseManager get() {
        // The four providers are called in argument order on every get(), and each call yields a
        // new DatabaseManager. Any object a provider creates on demand is also built here, before
        // the manager's constructor runs.
        return newInstance(contextProvider.get(), databaseProviderProvider.get(), cacheStoreProvider.get(), migratorProvider.get());
    }

    public static ContextServiceFactory create(Provider<Context> contextProvider, Provider<DatabaseProvider> databaseProviderProvider, Provider<CacheStore> cacheStoreProvider, Provider<AttachmentMigrator> migratorProvider) {
        return new ContextServiceFactory(contextProvider, databaseProviderProvider, cacheStoreProvider, migratorProvider);
    }

    /**
     * Lets callers that already hold the four dependencies build a manager without providers.
     */
    public static DatabaseManager newInstance(Context context, DatabaseProvider databaseProvider, CacheStore cacheStore, AttachmentMigrator migrator) {
        return new DatabaseManager(context, databaseProvider, cacheStore, migrator);
    }
}
