/*
 * Pairs a CouchbaseLiteException with the DatabaseScope it belongs to, which may be null.
 */
package app.couchbase

import com.couchbase.lite.CouchbaseLiteException

data class ReplicationErrorEvent(
    val database: DatabaseScope?,
    val error: CouchbaseLiteException
)
