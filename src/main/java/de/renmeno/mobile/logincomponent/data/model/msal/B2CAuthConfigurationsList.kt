/*
 * Top-level set of per-environment B2C configurations plus scopes; configs and scopes are
 * required, while a missing layoutState falls back to LoginQueryParameters().
 */
package de.renmeno.mobile.logincomponent.data.model.msal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.logincomponent.data.model.LoginQueryParameters

@JsonClass(generateAdapter = true)
data class B2CAuthConfigurationsList(
    @Json(name = "configs") val configsList:List<B2CAuthConfigEnvironment>,
    @Json(name = "scopes") val scopes:List<String>,
    @Json(name = "layoutState") val layoutState: LoginQueryParameters = LoginQueryParameters()
)
