/*
 * Holds claim metadata mapped from JSON keys of the same names. All seven properties are nullable
 * but have no defaults, so each one must be passed when constructing.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmeniaClaim(
  @Json(name = "intermediateClaimId")
  val intermediateClaimId: String?,
  @Json(name = "lobCode")
  val lobCode: String?,
  @Json(name = "lossDate")
  val lossDate: String?,
  @Json(name = "claimSource")
  val claimSource: String?,
  @Json(name = "lastChangeTimestamp")
  val lastChangeTimestamp: String?,
  @Json(name = "publicId")
  val publicId: String?,
  @Json(name = "updateTime")
  val updateTime: String?
)
