/*
 * Carries the message payload: identifiers, a send time string, and optional claim, policy,
 * caller, vehicle and service sections. Every property has a default, so a missing key falls back
 * to that default; policy, caller and vehicle are typed Any? and are not bound to a fixed class.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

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
    val service: GalmeniaService? = null,
)
