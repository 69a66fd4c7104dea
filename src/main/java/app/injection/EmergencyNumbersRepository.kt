package app.injection

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import de.renmeno.mobile.core.resources.EmergencyNumbers
import ma.r_2

class EmergencyNumbersRepository(
        private val couchbase: CouchbaseDocumentStore, private val moshi: r_2) {

    companion object
    private val emergencyNumbersAdapter = moshi.c(EmergencyNumbers::class.java)

    fun getEmergencyNumbers(): EmergencyNumbers {
        val document = couchbase.getDocument(DatabaseScope.SharedScope, "emergency_phones")
        // A missing document throws NullPointerException. A null parse result falls back to empty
        // numbers.
        val emergencyNumbers = emergencyNumbersAdapter.e(document!!.properties)
        return emergencyNumbers ?: EmergencyNumbers("", "", "", "", "")
    }
}
