/*
 * Builds a DatabaseProvider from a Context, a SyncedDbMigrationRepository, a DatabaseUnpacker and
 * a ReplicationStateTracker. The factory only holds providers; each get() fetches all four and
 * constructs a new DatabaseProvider.
 */
package app.couchbase;

import android.content.Context;
import app.data.replication.ReplicationStateTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Opens the shared database, unpacking the bundled one where needed.
 */
public final class LocalDatabaseFactory implements Factory<DatabaseProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<SyncedDbMigrationRepository> migrationRepositoryProvider;
    private final Provider<DatabaseUnpacker> unpackerProvider;
    private final Provider<ReplicationStateTracker> stateTrackerProvider;

    public LocalDatabaseFactory(Provider<Context> contextProvider, Provider<SyncedDbMigrationRepository> migrationRepositoryProvider, Provider<DatabaseUnpacker> unpackerProvider, Provider<ReplicationStateTracker> stateTrackerProvider) {
        this.contextProvider = contextProvider;
        this.migrationRepositoryProvider = migrationRepositoryProvider;
        this.unpackerProvider = unpackerProvider;
        this.stateTrackerProvider = stateTrackerProvider;
    }

    @Override
    public DatabaseProvider get() {
        // Arguments are evaluated left to right, so the Context is obtained first and the tracker
        // last. Any object a provider creates on demand is built within this call.
        return newInstance(contextProvider.get(), migrationRepositoryProvider.get(), unpackerProvider.get(), stateTrackerProvider.get());
    }

    public static LocalDatabaseFactory create(Provider<Context> contextProvider, Provider<SyncedDbMigrationRepository> migrationRepositoryProvider, Provider<DatabaseUnpacker> unpackerProvider, Provider<ReplicationStateTracker> stateTrackerProvider) {
        return new LocalDatabaseFactory(contextProvider, migrationRepositoryProvider, unpackerProvider, stateTrackerProvider);
    }

    /**
     * Direct entry for code that already holds all four dependencies, bypassing the providers.
     */
    public static DatabaseProvider newInstance(Context context, SyncedDbMigrationRepository migrationRepository, DatabaseUnpacker unpacker, ReplicationStateTracker stateTracker) {
        return new DatabaseProvider(context, migrationRepository, unpacker, stateTracker);
    }
}
