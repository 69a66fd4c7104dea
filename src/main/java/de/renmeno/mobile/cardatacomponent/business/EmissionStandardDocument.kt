/*
 * Wraps the list of emission standards read from a JSON object's emission_standards field.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmissionStandardDocument(@Json(name = "emission_standards") val emissionStandards: List<EmissionStandard>)
