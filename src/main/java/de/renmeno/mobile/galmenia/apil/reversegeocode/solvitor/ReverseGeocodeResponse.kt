/*
 * Models the JSON reply: an outer key wraps Root, whose single key holds the list of Location
 * results, and the adapters require both keys.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverseGeocodeResponse(
    @Json(name = "reverseGeocheck_EXTResponse")
    val response: Root
) {
    @JsonClass(generateAdapter = true)
    data class Root(
        @Json(name = "ReverseGeocheck_EXTResult")
        val results: List<Location>
    )
}
