/*
 * The top-level response, whose "Data" key holds the POI payload.
 */
package de.renmeno.mobile.core.apil.poi

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PoiResponse(
    @Json(name = "Data")
    val data: PoiResponseData
)
