/*
 * Holds the environment configs and scopes, both required in JSON, while layoutState falls back to
 * a fresh LoginQueryParameters when its key is absent.
 */
package de.renmeno.mobile.logincomponent.azure.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.logincomponent.data.model.LoginQueryParameters

@JsonClass(generateAdapter = true)
data class B2CAuthConfigurationsList(
    @Json(name = "configs") val configsList: List<B2CAuthConfigEnvironment>,
    @Json(name = "scopes") val scopes : List<String>,
    @Json(name = "layoutState") val layoutState: LoginQueryParameters = LoginQueryParameters()
)
