/*
 * Holds an OAuth token set read from JSON with its expiry time, and tells whether it is still
 * usable.
 */
package de.renmeno.mobile.logincomponent.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthToken(
    @Json(name = "username")
    val username: String,
    @Json(name = "accessToken")
    val accessToken: String,
    @Json(name = "refreshToken")
    val refreshToken: String,
    @Json(name = "tokenType")
    val tokenType: String,
    @Json(name = "expiresAt")
    val expiresAt: Long
) {
    /** Whether the token has not expired yet. */
    fun isValid(): Boolean {
        // Compared against epoch milliseconds, so expiresAt must use that unit; a token expiring
        // exactly now counts as invalid.
        return System.currentTimeMillis() < expiresAt
    }
}
