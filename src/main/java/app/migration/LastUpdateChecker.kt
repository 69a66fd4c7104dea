/*
 * Decides whether an update is due by comparing a provided timestamp with the stored last-update
 * time, and stores that timestamp on release.
 */
package app.migration

import android.content.SharedPreferences
import app.couchbase.LastUpdateStore

class LastUpdateChecker(
  private val lastUpdateTimeProvider: LongProvider,
  private val lastKnownUpdateTime: LastUpdateStore,
) : UpdateCondition, Releasable {

  companion object {}

  /**
   * Builds the store from shared preferences, giving it the same timestamp provider.
   */
  constructor(
    provider: AssetZipTimestampProvider,
    sharedPreferences: SharedPreferences
  ) : this(
    provider,
    LastUpdateStore.PreferenceLastUpdateStore(sharedPreferences, provider)
  )

  override fun isUpdateDue(): Boolean {
    val lastUpdate = lastKnownUpdateTime.getLastUpdate()
    // Long.MIN_VALUE means no time was stored. Example: stored 100 and provider 150 is due,
    // provider 100 is not.
    return lastUpdate == Long.MIN_VALUE || lastUpdateTimeProvider() > lastUpdate
  }

  override fun release() {
    // Later checks are false until the provider returns a larger value.
    lastKnownUpdateTime.setLastUpdate(lastUpdateTimeProvider())
  }
}
