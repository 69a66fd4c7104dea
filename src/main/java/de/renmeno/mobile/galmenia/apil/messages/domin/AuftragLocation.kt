/*
 * Holds a location decoded by Moshi, with every field nullable and null by default, and joins its
 * parts into printable address lines.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuftragLocation(
    @Json(name = "city") val city          : String? = null,
    @Json(name = "street") val street       : String? = null,
    @Json(name = "houseNumber") val houseNumber  : String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,

    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "longitude") val longitude: Double? = null,
) {
    /**
     * Always two lines, with nulls dropped before joining. Street Main, a null number and 12345
     * Bonn give [Main, 12345 Bonn]; all fields null give two empty strings.
     */
    val addressLines: List<String>
        get() = listOf(
            listOfNotNull(street, houseNumber).joinToString(" "),
            listOfNotNull(postalCode, city).joinToString(" ")
        )
}
