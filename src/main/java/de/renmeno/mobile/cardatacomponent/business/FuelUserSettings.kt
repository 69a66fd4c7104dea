/*
 * Holds the user's preferred fuel type key, null by default, for JSON conversion.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelUserSettings(
        @Json(name = "preferred_fuel_type_key") val preferredFuelKey: String? = null
)
