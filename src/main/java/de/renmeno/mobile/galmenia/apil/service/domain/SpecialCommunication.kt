/*
 * Holds one special contact channel: an optional numeric Medium and an optional string Wert.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialCommunication(
    @Json(name = "Medium") val type: Int?,
    @Json(name = "Wert") val value: String?,
)
