/*
 * Holds a required longtitude and latitude, read from the JSON keys "laenge" and "breite".
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coordinates(
    @Json(name = "laenge")
    val longtitude: Double,
    @Json(name = "breite")
    val latitude: Double
)
