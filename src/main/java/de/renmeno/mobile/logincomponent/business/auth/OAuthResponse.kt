/*
 * Holds either the token fields or the error fields of an OAuth reply, all nullable with null
 * defaults. Property names match the snake_case JSON keys.
 */
package de.renmeno.mobile.logincomponent.business.auth

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OAuthResponse(
    val expires_in: Long? = null,
    val token_type: String? = null,
    val refresh_token: String? = null,
    val access_token: String? = null,
    val error: String? = null,
    val error_description: String? = null
)
