/*
 * Holds the "Pois" array, whose elements are decoded by Moshi's adapter for PoiEntry.
 */
package de.renmeno.mobile.core.apil.poi

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PoiResponseData(
    @Json(name = "Pois")
    val pois: List<PoiEntry>
)
