/*
 * Holds a message's payload. Every property has a default, which Moshi uses when a key is absent.
 * Policy, caller and vehicle stay untyped and are read as generic JSON values such as maps and
 * lists.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmeniaMessageDetails(
  @Json(name = "correlationId")
  val correlationId: String? = null,
  @Json(name = "channelId")
  val channelId: String = "",
  @Json(name = "sendTime")
  val sendTime: String? = null,
  @Json(name = "claim")
  val claim: GalmeniaClaim? = null,
  @Json(name = "policy")
  val policy: Any? = null,
  @Json(name = "caller")
  val caller: Any? = null,
  @Json(name = "vehicle")
  val vehicle: Any? = null,
  @Json(name = "service")
  val service: GalmeniaService? = null
)
