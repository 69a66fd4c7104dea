package app.garage

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import com.couchbase.lite.Expression
import com.squareup.moshi.Moshi
import de.renmeno.mobile.cardatacomponent.business.VehicleData

/**
 * Local store of the vehicles of each user (or "ANONYMOUS"), kept as "vehicles_data" documents in
 * the local database of the [app.couchbase.CouchbaseDocumentStore].
 */
class VehicleRepository(
    private val couchbase: CouchbaseDocumentStore,
    moshi: Moshi,
    private val mapper: VehicleDataMapper,
) {
    private val vehicleDataAdapter = moshi.adapter(VehicleData::class.java)

    @Suppress("UNCHECKED_CAST")
    fun getVehicles(userId: String, includeDeleted: Boolean): List<VehicleData> {
        return couchbase.queryDocuments(DatabaseScope.LocalScope, TYPE,
            filterExpression = Expression.property(OWNER).equalTo(Expression.string(userId)))
            .map { mapper.parseVehicleData(it.properties.filterValues { value -> value != null } as Map<String, Any>) }
            .filter { includeDeleted || !it.deleted }
    }

    /**
     * Stores [data] for [userId] and returns what the store holds afterwards.
     */
    @Suppress("UNCHECKED_CAST")
    fun saveVehicle(data: VehicleData, userId: String): VehicleData {
        val properties = (vehicleDataAdapter.toJsonValue(data) as Map<String, Any>) + (OWNER to userId)
        val docId = couchbase.saveDocument(DatabaseScope.LocalScope, data.docId, properties, true)
        val stored = couchbase.getDocument2(DatabaseScope.LocalScope, docId)?.properties
        return vehicleDataAdapter.fromJsonValue(stored) ?: data
    }

    /**
     * Marks the stored vehicle deleted, so the garage sync removes it remotely.
     */
    fun isStored(data: VehicleData, userId: String): Boolean {
        if (data.docId == null) return false
        saveVehicle(data.copy(deleted = true), userId)
        return true
    }

    /**
     * Removes the vehicle's document for good.
     */
    fun checkVehicle(data: VehicleData): Boolean {
        val docId = data.docId ?: return false
        couchbase.deleteDocument(DatabaseScope.LocalScope, docId)
        return true
    }

    /**
     * The vehicles stored before login go to the logged-in user when the garage holds none of theirs.
     */
    fun updateUserInfo(userId: String, hasGarageVehicles: Boolean) {
        if (userId == ANONYMOUS || hasGarageVehicles) return
        getVehicles(ANONYMOUS, true).forEach { saveVehicle(it.copy(modified = true), userId) }
    }

    companion object {
        private const val TYPE = "vehicles_data"
        private const val OWNER = "owner"
        private const val ANONYMOUS = "ANONYMOUS"
    }
}
