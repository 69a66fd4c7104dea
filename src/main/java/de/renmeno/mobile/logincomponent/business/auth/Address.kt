/*
 * Holds a postal address that is exchanged as JSON with German keys, and every field is optional.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Text fields default to null and isForeignAddress to false, so AddressJsonAdapter can build an
 * instance from a partial object through the default-arguments constructor.
 */
@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "StrasseHausnummer") val streetNumberAndName: String? = null,
    @Json(name = "Strasse") val streetName: String? = null,
    @Json(name = "Hausnummer") val streetNumber: String? = null,
    @Json(name = "Postleitzahl") val zipCode: String? = null,
    @Json(name = "Ort") val city: String? = null,
    @Json(name = "Ergaenzungszeile") val additionalInfo: String? = null,
    @Json(name = "Auslandsadresse") val isForeignAddress: Boolean = false,
    @Json(name = "Landkennzeichen") val countryCode: String? = null,
    @Json(name = "RegionalclubKennung") val regionalClubId: String? = null,
    @Json(name = "RegionalclubCode") val regionalClubCode: String? = null,
)
