/*
 * Wraps the list of vehicle colors that JSON delivers under colorsWithTranslation.
 */
package de.renmeno.mobile.cardatacomponent.business

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VehicleColors(@Json(name = "colorsWithTranslation") val colors: List<VehicleColor>)
