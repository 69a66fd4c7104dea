/*
 * Holds a response whose capitalized JSON names map onto these properties; the claim and
 * correlation ids are required, and the channel id may be null.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GalmeniaResponse(

  @Json(name = "IntermediateClaimId")
  val intermediateClaimId: String,

  @Json(name = "CorrelationID")
  val correlationId: String,

  @Json(name = "ChannelID")
  val channelId: String?
)
