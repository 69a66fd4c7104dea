/*
 * A coordinate pair read from JSON as "Latitude" and "Longitude"; both are non-null doubles.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationResponse(

  @Json(name = "Latitude")
  val lat: Double,

  @Json(name = "Longitude")
  val lon: Double
)
