/*
 * Couchbase Lite conflict handler that lets every save go ahead with the incoming document,
 * whatever the stored one holds.
 */
package app.migration

import com.couchbase.lite.ConflictHandler
import com.couchbase.lite.Document
import com.couchbase.lite.MutableDocument

class ConflictResolver2 : ConflictHandler {
    override fun handle(mutableDocument: MutableDocument, conflictingDocument: Document?): Boolean {
        // always keep the document being saved
        return true;
    }
}
