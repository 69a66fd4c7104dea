/*
 * Copies its five values into the global CoreSettings once; a second configureCore call throws.
 */
package app.config

data class CoreConfiguration(
        val syncGateWayUrl: String,
        val syncDbName: String,
        val syncDbZip: String,
        val userLocalDbName: String,
        val cbUserSessionUrl: String
) {
    fun configureCore() {
        synchronized(CoreSettings) {
            // getAndSet returns the old flag, so only the first call passes; locking CoreSettings
            // shares the monitor of its synchronized getters.
            if (CoreSettings.configured.getAndSet(true)) {
                throw IllegalStateException("Attempt to double configure core library ")
            }
            CoreSettings.SYNC_GATEWAY_URL = syncGateWayUrl
            CoreSettings.SYNCED_DB_NAME     = syncDbName
            CoreSettings.SYNCED_DB_ZIP      = syncDbZip
            CoreSettings.USER_LOCAL_DB_NAME = userLocalDbName
            CoreSettings.CB_USER_SESSION_URL = cbUserSessionUrl
        }
    }
}
