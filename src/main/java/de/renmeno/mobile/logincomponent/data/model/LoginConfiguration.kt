/*
 * Holds the login settings as one immutable data class that Moshi can read from and write to JSON.
 * Every text field defaults to an empty string, so missing keys never produce nulls. The secondary
 * constructor builds the same shape from a source object whose fields may be null, and `EMPTY`
 * supplies a ready default.
 */
package de.renmeno.mobile.logincomponent.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class LoginConfiguration(
    @Json(name = "backend") val backend: String = "",
    @Json(name = "authUrl") val authUrl: String = "",
    @Json(name = "responseType") val responseType: String = "",
    @Json(name = "scopeNames") val scopeNames: List<String> = listOf(),
    @Json(name = "redirectUri") val redirectUri: String = "",
    @Json(name = "registerUrl") val registerUrl: String = "",
    @Json(name = "logoutUrl") val logoutUrl: String = "",
    @Json(name = "clientId") val clientId: String = "",
    @Json(name = "tokenUrl") val tokenUrl: String = "",
    @Json(name = "refreshTokenTokenUrl") val refreshTokenTokenUrl: String = "",
    @Json(name = "identityUrl") val identityUrl: String = "",
    @Json(name = "backendAuth") val backendAuth: String = "",
    @Json(name = "scopePrefix") val scopePrefix: String = "",
    @Json(name = "tenant") val tenant: String = "",
    @Json(name = "policy") val policy: String = "",
    @Json(name = "signupPolicy") val signupPolicy: String = "",
    @Json(name = "singupResponseType") val signupResponseType: String = "",
    @Json(name = "signupRedirectUri") val signupRedirectUri: String = "",
    @Json(name = "kmsiTimeout") val kmsiTimeout: String = "",
    @Json(name = "checked") val checked: Instant = Instant.now()
) {
    // A configuration counts as usable once a backend is set
    val valid: Boolean = backend.isNotEmpty()

    /**
     * Each null source field becomes an empty string. `checked` is not passed, so it takes the
     * current time. A null backend leaves `valid` false. The scope string is split on single
     * spaces, so "a b" gives ["a","b"], "a  b" gives ["a","","b"], and an empty string gives [""]
     * rather than an empty list.
     */
    constructor(adacLoginConfiguration: AdacLoginConfiguration) :
        this(
            backend = adacLoginConfiguration.backend ?: "",
            authUrl = adacLoginConfiguration.authUrl ?: "",
            responseType = adacLoginConfiguration.responseType ?: "",
            // scopes arrive as a single space-separated string
            scopeNames = adacLoginConfiguration.scopeNames?.split(" ") ?: emptyList(),
            redirectUri = adacLoginConfiguration.redirectUri ?: "",
            registerUrl = adacLoginConfiguration.registerUrl ?: "",
            logoutUrl = adacLoginConfiguration.logoutUrl ?: "",
            clientId = adacLoginConfiguration.clientId ?: "",
            tokenUrl = adacLoginConfiguration.tokenUrl ?: "",
            refreshTokenTokenUrl = adacLoginConfiguration.refreshTokenTokenUrl ?: "",
            identityUrl = adacLoginConfiguration.identityUrl ?: "",
            backendAuth = adacLoginConfiguration.backendAuth ?: "",
            scopePrefix = adacLoginConfiguration.scopePrefix ?: "",
            tenant = adacLoginConfiguration.tenant ?: "",
            policy = adacLoginConfiguration.policy ?: "",
            signupPolicy = adacLoginConfiguration.signupPolicy ?: "",
            signupResponseType = adacLoginConfiguration.signupResponseType ?: "",
            signupRedirectUri = adacLoginConfiguration.signupRedirectUri ?: "",
            kmsiTimeout = adacLoginConfiguration.kmsiTimeout ?: ""
        )

    /**
     * `EMPTY` is built once, so its `checked` stays fixed at that moment. Because `checked` takes
     * part in data-class equality, a fresh `LoginConfiguration()` made at another instant is not
     * equal to `EMPTY`.
     */
    companion object {
        val EMPTY = LoginConfiguration()
    }
}
