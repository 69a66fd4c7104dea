/*
 * A target record with eight nullable properties and no defaults, each bound to a capitalized JSON
 * key through @Json.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.renmeno.mobile.galmenia.apil.service.domain.LocationResponse

/**
 * With no defaults, every argument must be passed; the adapter passes null for each absent key.
 */
@JsonClass(generateAdapter = true)
data class GalmeniaTarget(
  @Json(name = "City1") val city1: String?,
  @Json(name = "City2") val city2: String?,
  @Json(name = "Crossing") val crossing: String?,
  @Json(name = "DomicileClause") val domicileClause: Boolean?,
  @Json(name = "Info") val info: String?,
  @Json(name = "Street") val street: String?,
  @Json(name = "StreetNumber") val streetNumber: String?,
  @Json(name = "Position") val position: LocationResponse?,
)
