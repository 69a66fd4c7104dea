/*
 * A service record whose four nullable properties all default to null; @JsonClass lets Moshi use
 * GalmeniaServiceJsonAdapter for it.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmeniaService(
  @Json(name = "serviceType") val serviceType: String? = null,
  @Json(name = "auftrag") val auftrag: GalmeniaAuftrag? = null,
  @Json(name = "publicId") val publicId: String? = null,
  @Json(name = "updateTime") val updateTime: String? = null,
)
