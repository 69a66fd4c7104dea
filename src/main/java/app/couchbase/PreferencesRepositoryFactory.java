/*
 * Creates a SyncedDbMigrationRepository from SharedPreferences, an UpdateCondition and a
 * Releasable, each supplied by a provider.
 */
package app.couchbase;

import android.content.SharedPreferences;
import app.migration.Releasable;
import app.migration.UpdateCondition;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Remembers whether the shared database was replaced by the bundled one.
 */
public final class PreferencesRepositoryFactory implements Factory<SyncedDbMigrationRepository> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<UpdateCondition> updateConditionProvider;
    private final Provider<Releasable> releasableProvider;

    public PreferencesRepositoryFactory(Provider<SharedPreferences> preferencesProvider, Provider<UpdateCondition> updateConditionProvider, Provider<Releasable> releasableProvider) {
        this.preferencesProvider = preferencesProvider;
        this.updateConditionProvider = updateConditionProvider;
        this.releasableProvider = releasableProvider;
    }

    @Override
    public SyncedDbMigrationRepository get() {
        // Each get() asks every provider again and builds a new repository. Any sharing between
        // repositories comes only through the objects the providers return.
        return newInstance(preferencesProvider.get(), updateConditionProvider.get(), releasableProvider.get());
    }

    public static PreferencesRepositoryFactory create(Provider<SharedPreferences> preferencesProvider, Provider<UpdateCondition> updateConditionProvider, Provider<Releasable> releasableProvider) {
        return new PreferencesRepositoryFactory(preferencesProvider, updateConditionProvider, releasableProvider);
    }

    /**
     * Used by get(), and usable directly when the three dependencies are already at hand.
     */
    public static SyncedDbMigrationRepository newInstance(SharedPreferences preferences, UpdateCondition updateCondition, Releasable releasable) {
        return new SyncedDbMigrationRepository(preferences, updateCondition, releasable);
    }
}
