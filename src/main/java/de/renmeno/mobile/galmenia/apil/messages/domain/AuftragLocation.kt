/*
 * Holds an optional location with coordinates, exchanged as JSON, whose fields all default to
 * null.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuftragLocation(
    @Json(name = "city") val city: String? = null,
    @Json(name = "street") val street: String? = null,
    @Json(name = "houseNumber") val houseNumber: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "longitude") val longitude: Double? = null,
) {
    /**
     * Always returns two entries, each joining its non-null parts with a space. For example,
     * street null, houseNumber "5", postalCode "12345" and city null give ["5", "12345"]. If both
     * parts are null, the entry is an empty string.
     */
    val addressLines: List<String>
        get() = listOf(
            listOfNotNull(street,  houseNumber).joinToString(" "),
            listOfNotNull(postalCode, city).joinToString(" "),
        )
}
