package de.renmeno.mobile.logincomponent.data.model.msal

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only broker_redirect_uri_registered and authorities may be absent from the JSON, and they then
 * default to false and an empty list. Every other key is required.
 */
@JsonClass(generateAdapter = true)
@Keep
data class B2CAuthConfig(
    // ID of setup registered in Msal backend
    @Json(name = "client_id") val clientId: String,
    // Redirect uri for app-redirects
    @Json(name = "redirect_uri") val redirectUri: String,
    // accountMode of the account to be loaded.
    @Json(name = "account_mode") val accountMode: String,
    // Is broker redirect registered
    @Json(name = "broker_redirect_uri_registered") val brokerRedirectUriRegistered: Boolean = false,
    // Authorization user agent
    @Json(name = "authorization_user_agent") val authUserAgent: String,
    // B2C policies used as authorities
    @Json(name = "authorities") val authorities: List<WelleVia> = listOf()
)
