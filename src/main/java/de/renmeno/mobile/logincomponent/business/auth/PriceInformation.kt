/*
 * Holds one tariff and price record that PriceInformationJsonAdapter reads from and writes to
 * JSON, with @Json names mapping the German keys onto these properties.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a key missing from the JSON keeps it: tarif becomes -1, every
 * flag false, and codes, price and description stay null.
 */
@JsonClass(generateAdapter = true)
data class PriceInformation (
    @Json(name = "Tarif")
    val tarif:Int = -1,
    @Json(name = "TarifCode")
    val tarifCode:String? = null,
    @Json(name = "TarifCodeId")
    val tarifCodeId: Int? = null,
    @Json(name = "TarifmerkmalMitgliedschaft")
    val tarifmerkmalMitgliedschaft:String? = null,
    @Json(name = "Beitrag")
    val price: Float? = null,
    @Json(name = "Beschreibung")
    val beschreibung: String? = null,
    @Json(name = "HatPartner")
    val hatPartner: Boolean = false,
    @Json(name = "Familienverbund")
    val familienverbund: Boolean = false,
    @Json(name = "Schwerbehindert")
    val schwerbehindert: Boolean = false,
    @Json(name = "InAusbildung")
    val inAusbildung: Boolean = false,
    @Json(name = "PlusMitglied")
    val plusMitglied: Boolean = false,
    @Json(name = "AlterTarif")
    val alterTarif: Boolean = false
)
