/*
 * Carries two optional integer codes of a breakdown, mapped to JSON under the German keys shown.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BreakdownSituation(
    @Json(name = "Gefaehrdung") val danger: Int?,
    @Json(name = "Ereignis") val eventType: Int?
)
