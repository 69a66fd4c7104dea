/*
 * Holds optional registration fields that all default to null; Moshi generates its JSON adapter,
 * and Keep preserves the class through code shrinking.
 */
package de.renmeno.mobile.logincomponent.business.auth

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserRegisterData(
    val Anrede: String? = null,
    val Firma: String? = null,
    val Vorname: String? = null,
    val Nachname: String? = null,
    val Geburtsdatum: String? = null,
)
