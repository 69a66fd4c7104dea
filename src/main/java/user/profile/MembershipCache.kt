/*
 * Opens the first file of the shared-scope not-member document as a stream, or returns null if the
 * document or its files are missing.
 */
package user.profile

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope

import java.io.InputStream

class MembershipCache(private val couchbase: CouchbaseDocumentStore) {

    fun getNotMemberImage(): InputStream? {
        return couchbase.getDocument2(DatabaseScope.SharedScope, "membership_not_member")
            ?.files
            ?.firstOrNull()
            ?.openStream()
    }

    companion object {
    }
}
