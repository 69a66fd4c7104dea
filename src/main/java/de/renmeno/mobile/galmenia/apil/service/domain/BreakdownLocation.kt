/*
 * Holds one location record for Moshi to read and write, with every property nullable and mapped
 * by @Json to a JSON key named differently from the Kotlin property. Because of generateAdapter =
 * true, Moshi looks for a class named BreakdownLocationJsonAdapter with a Moshi constructor, and
 * it uses that class for the conversion.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BreakdownLocation(
    @Json(name = "Laengengrad")
    val longitude: Double?,
    @Json(name = "Breitengrad")
    val latitude: Double?,
    @Json(name = "Hoehe")
    val altitude: Int?,
    @Json(name = "GenauigkeitInMeter")
    val accuracyMeters: Int?,
    @Json(name = "FixTime")
    val fixTime: String?,
    @Json(name = "Zusatzinfo")
    val extraInfo: String?,
    @Json(name = "Strasse")
    val street: String?,
    @Json(name = "Hausnummer")
    val houseNumber: String?,
    @Json(name = "Postleitzahl")
    val zipCode: String?,
    @Json(name = "Ort")
    val city: String?,
    @Json(name = "Land")
    val country: String?,
    @Json(name = "GeoCodingStatus")
    val geocodingStatus: Int?,
    @Json(name = "GeoCodeProvider")
    val geocodeProvider: String?,
    @Json(name = "StandortFormatiert")
    val formattedLocation: String?,
    @Json(name = "Landkreiskuerzel")
    val countyCode: String?,
    @Json(name = "PandaOrt")
    val pandaPlace: String?,
    @Json(name = "GemeindeFormatiert")
    val formattedMunicipality: String?,
    @Json(name = "Region")
    val region: String?,
    @Json(name = "Erweiterungsfeld")
    val extensionField: String?,
    @Json(name = "Ortstyp")
    val locationType: String?,
    @Json(name = "StandortTyp")
    val locationTypeLegacy: String?,
    @Json(name = "IstAutobahn")
    val isMotorway: Boolean?,
    @Json(name = "IstStationszeichen")
    val isStationSign: Boolean?
)
