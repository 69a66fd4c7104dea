/*
 * Stores a single user data record as a local "user_data" document, creating a default one on
 * first load.
 */
package app.user

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import de.renmeno.mobile.logincomponent.business.userdata.UserData

class UserDataRepository(
    private val couchbase: CouchbaseDocumentStore,
    moshi: Moshi
) {
    private val userDataAdapter: JsonAdapter<UserData> = moshi.adapter(UserData::class.java)

    fun loadUserData(): UserData {
        val documents = couchbase.queryDocuments(DatabaseScope.LocalScope, "user_data")
        // With no document a default UserData is saved and the stored copy returned; otherwise
        // only the first document is read, with a default when decoding yields null.
        return if (documents.isEmpty()) {
            saveUserData(UserData())
        } else {
            val userDataMap = documents[0].properties
            userDataAdapter.fromJsonValue(userDataMap) ?: UserData()
        }
    }

    fun saveUserData(userData: UserData): UserData {
        val userDataMap = userDataAdapter.toJsonValue(userData) as Map<String, Any>

        //delete first to have only 1 userData in the db
        couchbase.queryDocuments(DatabaseScope.LocalScope, "user_data").forEach {
            couchbase.deleteDocument(DatabaseScope.LocalScope, it.id)
        }

        // The record is re-read by the returned id so the caller gets what the store holds, or a
        // default if the read or decode gives null.
        val docId = couchbase.saveDocument(DatabaseScope.LocalScope, userData.docId, userDataMap, true)
        val userDataMap2 = couchbase.getDocument2(DatabaseScope.LocalScope, docId)?.properties
        return userDataAdapter.fromJsonValue(userDataMap2) ?: UserData()
    }
}
