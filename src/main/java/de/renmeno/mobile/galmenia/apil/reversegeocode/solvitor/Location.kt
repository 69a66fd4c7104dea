/*
 * Holds one place record as read from a reverse-geocoding JSON response, with one nullable
 * property for each of the 33 JSON keys that LocationJsonAdapter reads and writes. Each property
 * carries its wire key in @Json, so the Kotlin name and the JSON key can differ: "pLZ" becomes
 * zipCode and "ortstyp" becomes locationType2. Every property is nullable because a key missing
 * from the JSON leaves that property null.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default value, so building a Location by hand needs all 33 arguments. Being a
 * data class, equals, hashCode and copy cover all 33 properties, including the nested coordinates.
 */
@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "alias")
    val alias: String?,
    @Json(name = "erweiterungsfeld")
    val extensionField: String?,
    @Json(name = "ext_String1")
    val extensionText1: String?,
    @Json(name = "ext_String2")
    val extensionText2: String?,
    @Json(name = "ext_String3")
    val extensionText3: String?,
    @Json(name = "gemeinde")
    val municipality: String?,
    @Json(name = "gemeindeFormatiert")
    val municipalityFormatted: String?,
    @Json(name = "gemeindeschluessel")
    val municipalityKey: String?,
    @Json(name = "idx")
    val idx: Long?,
    @Json(name = "istAutobahn")
    val isMotorway: Boolean?,
    @Json(name = "istStationszeichen")
    val isStation: Boolean?,
    @Json(name = "istWahrscheinlichsterTreffer")
    val isMostProbableResult: Boolean?,
    @Json(name = "koordinate")
    val coordinates: Coordinates?,
    @Json(name = "laenderkuerzel")
    val countryCode: String?,
    @Json(name = "landkreiskuerzel")
    val countyCode: String?,
    @Json(name = "landkreisname")
    val countyName: String?,
    @Json(name = "objektName")
    val objectName: String?,
    @Json(name = "pandaOrt")
    val pandaPlace: String?,
    @Json(name = "region")
    val region: String?,
    @Json(name = "standortFormatiert")
    val locationFormatted: String?,
    @Json(name = "wahrscheinlichkeit")
    val probability: Double?,
    @Json(name = "entfernung")
    val distance: Int?,
    @Json(name = "hausnummer")
    val houseNumber: String?,
    @Json(name = "pLZ")
    val zipCode: String?,
    @Json(name = "strasse")
    val street: String?,
    @Json(name = "typ")
    val type: String?,
    @Json(name = "subtyp")
    val subType: String?,
    @Json(name = "geocodeStatus")
    val geocodeStatus: String?,
    @Json(name = "standortTyp")
    val locationType: String?,
    @Json(name = "ortstyp")
    val locationType2: String?,
    @Json(name = "locationTypeAsString")
    val locationTypeAsString: String?,
    @Json(name = "sprache")
    val language: String?,
    @Json(name = "istGefaehrlich")
    val dangerous: Boolean?
)
