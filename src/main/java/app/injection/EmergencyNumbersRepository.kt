/*
 * Reads the emergency phone numbers from a document in the shared Couchbase scope and turns the
 * document's properties into an EmergencyNumbers object with a Moshi adapter.
 */
package app.injection

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import de.renmeno.mobile.core.resources.EmergencyNumbers
import com.squareup.moshi.Moshi

class EmergencyNumbersRepository(
        private val couchbase: CouchbaseDocumentStore, private val moshi: Moshi) {

    companion object
    private val emergencyNumbersAdapter = moshi.adapter(EmergencyNumbers::class.java)

    fun getEmergencyNumbers(): EmergencyNumbers {
        val document = couchbase.getDocument2(DatabaseScope.SharedScope, "emergency_phones")
        val emergencyNumbers = emergencyNumbersAdapter.fromJsonValue(document!!.properties)
        // If the adapter yields null, an instance with all five fields empty is returned instead.
        return emergencyNumbers ?: EmergencyNumbers("", "", "", "", "")
    }
}
