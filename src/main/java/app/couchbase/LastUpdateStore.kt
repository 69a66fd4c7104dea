/*
 * Persists a single long value in shared preferences under a fixed key, and returns the supplied
 * default when none is stored.
 */
package app.couchbase

import android.content.SharedPreferences

interface LastUpdateStore {

  fun setLastUpdate(value: Long)
  fun getLastUpdate(): Long

  class PreferenceLastUpdateStore(
    private val sharedPreferences: SharedPreferences,
    private val defaultValue: () -> Long
  ) : LastUpdateStore {

    private fun getUserNeedsMigrationKey() = "NeedsMigration::lastPackageUpdate"

    override fun setLastUpdate(value: Long) {
      sharedPreferences.edit()
          .putLong(getUserNeedsMigrationKey(), value)
          .commit()
    }

    /**
     * The default supplier runs on every read, even when a stored value exists.
     */
    override fun getLastUpdate() = sharedPreferences.getLong(getUserNeedsMigrationKey(), defaultValue())
  }
}
