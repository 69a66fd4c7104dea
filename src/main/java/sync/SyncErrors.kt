package sync

import com.couchbase.lite.CouchbaseLiteException

/**
 * Exceptions are kept as the cause; other throwables keep only their class name.
 */
internal fun Throwable.toSyncException() =
    if (this is Exception) CouchbaseLiteException("START_FAILED", this)
    else CouchbaseLiteException(this::class.java.name)
