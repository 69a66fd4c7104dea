/*
 * Keeps a preference flag recording whether the synced database has been replaced by the bundled
 * archive. The migration counts as complete only if the flag is set and the update condition
 * reports no update due. Marking completion sets the flag and then calls release.
 */
package app.couchbase

import android.content.SharedPreferences
import app.migration.Releasable
import app.migration.UpdateCondition

class SyncedDbMigrationRepository(
    private val preferences: SharedPreferences,
    private val shouldReplaceWithAssetDatabase: UpdateCondition,
    private val onSyncDatabaseReplacedWithAssetsDatabase: Releasable,
) {

    fun isMigrationComplete(): Boolean {
        return preferences.getBoolean(KEY_SYNC_DB_MIGRATION_FLAG, false) && !shouldReplaceWithAssetDatabase.isUpdateDue()
    }

    fun markMigrationComplete() {
        preferences.edit()
            .putBoolean(KEY_SYNC_DB_MIGRATION_FLAG, true)
            .apply()
        onSyncDatabaseReplacedWithAssetsDatabase.release()
    }

    companion object {
        /**
         * This string is the stored key, so changing its spelling would reset the flag on existing
         * installs.
         */
        const val KEY_SYNC_DB_MIGRATION_FLAG = "sync_db_migratoin_flag"
    }
}
