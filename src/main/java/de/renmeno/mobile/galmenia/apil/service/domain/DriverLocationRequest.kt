/*
 * A request body carrying only a required channel id, serialized under the key "channelId".
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriverLocationRequest (
    @Json(
        name="channelId"
    )
    val channelId: String
)
