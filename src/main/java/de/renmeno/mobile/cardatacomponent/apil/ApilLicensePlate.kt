package de.renmeno.mobile.cardatacomponent.apil

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object describing a garage vehicle's license plate.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ApilLicensePlate(
    /**
     * The vehicle's district.
     */
    @Json(name = "Kreis")
    val district: String? = null,

    /**
     * The vehicle's license plate number.
     */
    @Json(name = "Nummer")
    val number: String? = null
)
