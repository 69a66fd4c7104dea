/*
 * Immutable pair of Couchbase Lite blobs with value-based equality.
 */
package app.deleteaccount

import com.couchbase.lite.Blob

data class MembershipCardData(
    val barBlob: Blob,
    val matrixBlob: Blob,
)
