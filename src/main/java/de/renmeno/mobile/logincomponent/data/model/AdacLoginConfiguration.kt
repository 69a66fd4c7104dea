package de.renmeno.mobile.logincomponent.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Login configuration DTO, read from and written to JSON.
 */
@JsonClass(generateAdapter = true)
data class AdacLoginConfiguration(
    @Json(name = "backend") val backend: String? = "",
    @Json(name = "authorize_url") val authUrl: String? = "",
    @Json(name = "response_type") val responseType: String? = "",
    @Json(name = "scope") val scopeNames: String? = "",
    @Json(name = "redirect_uri") val redirectUri: String? = "",
    @Json(name = "register_url") val registerUrl: String? = "",
    @Json(name = "logout_url") val logoutUrl: String? = "",
    @Json(name = "client_id") val clientId: String? = "",
    @Json(name = "token_url") val tokenUrl: String? = "",
    @Json(name = "refreshtokentoken_url") val refreshTokenTokenUrl: String? = "",
    @Json(name = "identity_url") val identityUrl: String? = "",
    @Json(name = "backend_auth") val backendAuth: String? = "",
    @Json(name = "scope_pfx") val scopePrefix: String? = "",
    @Json(name = "tenant") val tenant: String? = "",
    @Json(name = "policy") val policy: String? = "",
    @Json(name = "signup_policy") val signupPolicy: String? = "",
    @Json(name = "signup_response_type") val signupResponseType: String? = "",
    @Json(name = "signup_redirect_uri") val signupRedirectUri: String? = "",
    @Json(name = "kmsi_timeout") val kmsiTimeout: String? = ""
)
