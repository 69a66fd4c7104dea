/*
 * Holds an authority entry read from JSON and can split its URL into the last three path segments.
 */
package de.renmeno.mobile.logincomponent.data.model.msal

import androidx.annotation.Keep
import wellevia.WelleViaParts
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WelleVia(
    @Json(name = "type")
    val type: String = "B2C",
    @Json(name = "authority_url")
    val authorityUrl: String,
    @Json(name = "default")
    val default: Boolean = false
) {

    fun getPolicyParts(): WelleViaParts {
        val policyComponents = authorityUrl.split("/").reversed().filter { it.isNotBlank() }
        return WelleViaParts(policyComponents[2], policyComponents[1], policyComponents[0])
    }
}
