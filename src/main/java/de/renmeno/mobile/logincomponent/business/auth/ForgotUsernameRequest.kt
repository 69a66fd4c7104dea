/*
 * Request body of eight optional strings, each defaulting to null, so callers and JSON input may
 * supply any subset of them.
 */
package de.renmeno.mobile.logincomponent.business.auth

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ForgotUsernameRequest(
    val Anrede: String? = null,
    val Vorname: String? = null,
    val Nachname: String? = null,
    val Firmenname: String? = null,
    val Postleitzahl: String? = null,
    val Email: String? = null,
    val MglNo: String? = null,
    val ProcessUrl: String? = null
)
