/*
 * Holds one fuel mapping read from JSON: its mapping entries and its source names.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterFuelMapping(
    @Json(name = "keys") val keys: List<MappingEntry>,
    @Json(name = "source") val sources: List<String>,
)
