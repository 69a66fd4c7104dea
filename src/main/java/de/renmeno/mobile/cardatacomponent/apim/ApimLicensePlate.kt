/*
 * Holds a plate's district and number, mapped to the JSON keys "Kreis" and "Nummer", and both
 * default to null.
 */
package de.renmeno.mobile.cardatacomponent.apim

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApimLicensePlate(
    @Json(name = "Kreis")
    val district: String? = null,
    @Json(name = "Nummer")
    val number: String? = null
)
