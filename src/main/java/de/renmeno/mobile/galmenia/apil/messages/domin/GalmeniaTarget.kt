/*
 * A target location with eight nullable properties mapped to capitalised JSON keys. Position
 * reuses the LocationResponse type from the service domain package, and @JsonClass asks Moshi
 * codegen to generate its adapter.
 */
package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.renmeno.mobile.galmenia.apil.service.domain.LocationResponse

@JsonClass(generateAdapter = true)
data class GalmeniaTarget(
        @Json(name = "City1") val city1: String?,
        @Json(name = "City2") val city2: String?,
        @Json(name = "Crossing") val crossing: String?,
        @Json(name = "DomicileClause") val domicileClause: Boolean?,
        @Json(name = "Info") val info: String?,
        @Json(name = "Street") val street: String?,
        @Json(name = "StreetNumber") val streetNumber: String?,
        @Json(name = "Position") val position: LocationResponse?
)
