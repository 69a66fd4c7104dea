/*
 * Top-level fuel document holding fuel entries from "master_fuel_list" and mappings from
 * "mappings".
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterFuelDocument(
    @Json(name = "master_fuel_list")
    val fuelList: List<MasterFuelEntry>,
    @Json(name = "mappings")
    val mappings: List<MasterFuelMapping>
)
