package de.renmeno.mobile.core.apil

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class wrapping APIL responses with Data field
 */
@JsonClass(generateAdapter = true)
public data class ApilResponse<T : Any>(
    @Json(name = "Data")
    public val data: T,

    @Json(name = "Success")
    public val success: Boolean,

    @Json(name = "Messages")
    public val messages: List<AdacResultMessage>
)
