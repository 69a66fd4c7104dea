/*
 * Holds a nullable arrival estimate and comment, mapped to the JSON keys EstimatedTimeOfArrival
 * and Comment.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.moshi.IsoInstant
import ps.e_2

@JsonClass(generateAdapter = true)
data class GalmeniaETA(
    @Json(name = "EstimatedTimeOfArrival") @IsoInstant val eta: e_2?,
    @Json(name = "Comment") val comment: String?,
)
