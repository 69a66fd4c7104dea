/*
 * Wraps Exceptions as START_FAILED with a cause; other Throwables keep only their class name.
 */
package sync

import com.couchbase.lite.CouchbaseLiteException

internal object SyncErrors {
    fun toSyncException(error: Throwable) =
        if (error is Exception) CouchbaseLiteException("START_FAILED", error)
        else CouchbaseLiteException(error::class.java.name)
}
