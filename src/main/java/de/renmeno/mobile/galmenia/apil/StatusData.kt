/*
 * Moshi model mapping the JSON keys SystemAvailable and OptionalCallbackAvailable to two required,
 * non-null booleans.
 */
package de.renmeno.mobile.galmenia.apil

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusData(
        @Json(name = "SystemAvailable") val available: Boolean,
        @Json(name = "OptionalCallbackAvailable") val optionalCallback: Boolean
)
