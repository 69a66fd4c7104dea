/*
 * Reads dangerous-location warning content from the shared-scope document store as a Single, with
 * empty content when the document is absent.
 */
package app.pelbelia

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import de.renmeno.mobile.ptvmapcomponent.business.dangerouslocation.DangerousLocationWarningContent
import io.reactivex.Single

class DangerousLocationWarningRepository(private val couchbaseWrapper: CouchbaseDocumentStore) {

    fun observeWarningContent(): Single<DangerousLocationWarningContent> {
        // fromCallable defers the store read until subscription, and each new subscriber reads
        // again.
        return Single.fromCallable {
            couchbaseWrapper.getDocumentAs(
                DatabaseScope.SharedScope,
                DOCUMENT_ID,
                DangerousLocationWarningContent::class.java
            ) ?: DangerousLocationWarningContent(emptyList())
        }
    }

    companion object {
        private const val DOCUMENT_ID = "dangerous_location_warning"
    }
}
