/*
 * Holds one related person's record as read from JSON, each property bound to a JSON key by its
 * Json annotation; every property defaults to null, so any key may be absent.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class ConnectedMemberModel(
    @Json(name = "Anrede")
    val salutation : Int? = null,
    @Json(name = "Firma")
    val company : String? = null,
    @Json(name = "Vorname")
    val name : String? = null,
    @Json(name = "Nachname")
    val surname : String? = null,
    @Json(name = "Beguenstigter")
    val benefiter : String? = null,
    @Json(name = "Geburstdatum")
    val birthDate: ZonedDateTime? = null
)
