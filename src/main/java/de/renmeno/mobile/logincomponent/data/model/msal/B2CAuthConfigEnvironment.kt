/*
 * Pairs an environment string with its B2CAuthConfig; both JSON keys are required, neither has a
 * default.
 */
package de.renmeno.mobile.logincomponent.data.model.msal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class B2CAuthConfigEnvironment(
    @Json(name = "environment") val environment: String,
    @Json(name = "config") val config: B2CAuthConfig
)
