/*
 * Holds one address decoded by Moshi. The JSON key addressLine1 maps to addressLine, and every
 * field is nullable and defaults to null when its key is absent.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "addressLine1") val addressLine: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "latitude")  val latitude  : Double? = null,
    @Json(name = "longitude") val longitude : Double? = null,
)
