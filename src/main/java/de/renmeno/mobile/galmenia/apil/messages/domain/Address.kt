/*
 * Holds an optional postal address with coordinates, read from and written to JSON under the keys
 * shown. Every field defaults to null, so any subset of keys may be absent.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "addressLine1") val addressLine: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "latitude") val latitude: Double? = null,
    @Json(name = "longitude") val longitude: Double? = null,
)
