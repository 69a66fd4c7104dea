/*
 * Holds a user profile that is read from or written to JSON, with each property bound to a
 * German-named key; every field is nullable, so a missing key leaves it null.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AppUser(
    @Json(name = "Anrede") val salutation: Int?,
    @Json(name = "Vorname") val firstName: String?,
    @Json(name = "Nachname") val lastName: String?,
    @Json(name = "Handicap") val handicap: Int?,
    @Json(name = "IstADACMitglied") val isAdacMember: Boolean?,
    @Json(name = "Mitgliedsnummer") val memberNumber: String?,
    @Json(name = "MobiltelefonNummer") val phoneNumber: String?
)
