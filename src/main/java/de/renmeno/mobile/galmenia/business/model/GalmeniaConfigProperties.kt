/*
 * Moshi model for remote configuration. It reads a required nested properties object and exposes
 * that object's optional maximum allowed location distance at the top level.
 */
package de.renmeno.mobile.galmenia.business.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GalmeniaConfigProperties(
    @Json(name = PROPERTIES_KEY) val properties: Properties
) {
    companion object {
        private const val PROPERTIES_KEY = "properties"
        private const val MAX_ALLOWED_LOCATION_DISTANCE_KEY = "max_allowed_location_distance"
    }

    data class Properties(@Json(name = MAX_ALLOWED_LOCATION_DISTANCE_KEY) val maxAllowedLocationDistance: Long?)

    /**
     * This is null when the key is absent from the properties object.
     */
    val maxAllowedLocationDistance = properties.maxAllowedLocationDistance
}
