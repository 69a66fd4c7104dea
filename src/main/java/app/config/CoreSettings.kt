package app.config

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holder for the core database settings.
 */
object CoreSettings {

    val configured = AtomicBoolean(false)

    fun checkConfigured() {
        if (!configured.get()) {
            throw IllegalStateException("Core was not configured before use - use CoreConfiguration(...).configureCore()")
        }
    }

    /**
     * Path to the zip of the synced database
     */
    @get:Synchronized
    lateinit var SYNCED_DB_ZIP: String

    /**
     * Name of the database that should be synced
     */
    @get:Synchronized
    lateinit var SYNCED_DB_NAME: String

    /**
     * Name of the local database
     */
    @get:Synchronized
    lateinit var USER_LOCAL_DB_NAME: String

    lateinit var CB_USER_SESSION_URL: String

    /**
     * Url of the sync gateway
     */
    @get:Synchronized
    lateinit var SYNC_GATEWAY_URL: String

}
