/*
 * Holds an arrival estimate and an optional comment, both nullable, read from JSON keys
 * EstimatedTimeOfArrival and Comment.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.moshi.IsoInstant
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class GalmeniaETA(
    @Json(name = "EstimatedTimeOfArrival") @IsoInstant val eta: Instant?,
    @Json(name = "Comment") val comment: String?
)
