/*
 * Holds the country, prefix, suffix and extension of a phone number; each part is optional and
 * defaults to null.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Phone(
    @Json(name = "Country") val country: String? = null,
    @Json(name = "Prefix") val prefix: String? = null,
    @Json(name = "Suffix") val suffix: String? = null,
    @Json(name = "Extension") val extension: String? = null
)
