package app.garage

import de.renmeno.mobile.cardatacomponent.business.VehicleColors
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

/**
 * Cache for colors data. Will load color data from a document stored in the
 * [app.couchbase.CouchbaseDocumentStore].
 */
@Suppress("unused")
class VehicleColorsCache(
    private val couchbase: CouchbaseDocumentStore,
    moshi: Moshi,
) {
    private val colorsAdapter = moshi.adapter(VehicleColors::class.java)

    /**
     * Load vehicle colors data from local storage.
     *
     * If there is no colors document or it can't be read, this will return an empty list.
     *
     * This is slow and requires IO, make sure to call this in background.
     *
     * @return colors data
     */
    @Synchronized
    fun loadColors(): VehicleColors {
        // A missing document, absent properties or a null parse result all give an empty color
        // list. Synchronized, so concurrent callers load one at a time.
        return couchbase.getDocument2(DatabaseScope.SharedScope, STORAGE_KEY)
            ?.properties
            ?.let {
                try {
                    colorsAdapter.fromJsonValue(it)
                } catch (e: JsonDataException) {
                    null
                }
            }
            ?: VehicleColors(colors = emptyList())
    }

    companion object {
        private const val STORAGE_KEY = "vehicle_colors"
    }
}
