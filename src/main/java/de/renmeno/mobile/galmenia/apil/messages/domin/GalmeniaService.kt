/*
 * Holds the service section of a message. Every property is nullable and defaults to null, so any
 * subset of its four JSON keys may be absent.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmeniaService(
                    @Json(name = "serviceType") val serviceType: String? = null,
                    @Json(name = "auftrag") val auftrag: GalmeniaAuftrag? = null,
                    @Json(name = "publicId") val publicId: String? = null,
                    @Json(name = "updateTime") val updateTime: String? = null)
