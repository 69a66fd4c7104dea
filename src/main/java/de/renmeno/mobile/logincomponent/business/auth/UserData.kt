/*
 * Holds a user's contact, bank and membership details, with @Json names mapping the German JSON
 * keys onto these properties.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except salutation is nullable and defaults to null, so any key may be absent;
 * salutation falls back to 0, and bankData holds a whole list of BankData entries.
 */
@JsonClass(generateAdapter = true)
data class UserData(
        @Json(name = "Anschrift")
    val address: Address? = null,
        @Json(name = "Telefon")
    val phone: Phone? = null,
        @Json(name = "TelGesch")
    val businessPhone: Phone? = null,
        @Json(name = "Fax")
    val fax: Phone? = null,
        @Json(name = "Email")
    val email: String? = null,
        @Json(name = "Bankdaten")
    val bankData: List<BankData>? = null,
        @Json(name = "Anrede")
    val salutation: Int = 0,
        @Json(name = "Firma")
    val company: String? = null,
        @Json(name = "Vorname")
    val firstName: String? = null,
        @Json(name = "Nachname")
    val lastName: String? = null,
        @Json(name = "Beguenstigter")
    val benefiter: String? = null,
        @Json(name = "Mitgliedschaft")
    val membership: Membership? = null
)
