/*
 * Holds vehicle data under German-named JSON keys. Every property is nullable and defaults to
 * null, so any subset of the keys can be read. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApilVehicle(
    @Json(name = "Marke") val brand: String? = null,
    @Json(name = "Baureihe") val series: String? = null,
    @Json(name = "Modell") val model: String? = null,
    @Json(name = "Art") val type: String? = null,
    @Json(name = "Kennzeichen") val licensePlate: String? = null,
    @Json(name = "Farbe") val color: Int? = null,
    @Json(name = "Erstzulassung") val firstRegistered: String? = null,
    @Json(name = "Getriebe") val transmission: Int? = null,
    @Json(name = "Kraftstoff") val fuel: Int? = null,
    @Json(name = "TetKey") val tetKey: String? = null
)
