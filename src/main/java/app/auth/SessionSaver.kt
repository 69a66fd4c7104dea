/*
 * Stores a user_session document in a user's Couchbase scope, recording the current time and the
 * device model. When no document id was supplied, saving does nothing.
 */
package app.auth

import android.os.Build
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import de.renmeno.mobile.logincomponent.data.UserDataSession
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.Moshi
import app.data.parcel.InstantZoned as InstantZonedParcel
import com.google.common.base.Optional

class SessionSaver(moshi: Moshi, private val couchbase: CouchbaseDocumentStore, private val userSessionDocumentId: Optional<String>) {

    private val sessionAdapter = moshi.adapter(UserDataSession::class.java)
    private val documentId = userSessionDocumentId.orNull()

    fun saveSession(userId: String) {
        if (documentId == null) return
        val now: ZonedDateTime = ZonedDateTime.now()
        // Moshi's toJsonValue turns the session into a map, and the cast expects an object result.
        couchbase.saveDocument(DatabaseScope.UserScope(userId),documentId, sessionAdapter.toJsonValue(UserDataSession("user_session", userId,  InstantZonedParcel(now), Build.MODEL)) as Map<String, Any>)
    }
}
