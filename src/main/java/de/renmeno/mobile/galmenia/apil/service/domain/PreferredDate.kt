/*
 * Describes a requested appointment as an optional numeric action code and optional start and end
 * strings, keyed by German JSON names.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PreferredDate(
  @Json(name = "GewuenschteAktion") val preferredAction: Int?,
  @Json(name = "ZeitfensterBeginn") val timeWindowStart: String?,
  @Json(name = "ZeitfensterEnde") val timeWindowEnd: String?
)
