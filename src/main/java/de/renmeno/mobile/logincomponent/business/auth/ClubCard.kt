/*
 * Holds an Int type, default 0, and a nullable validSince string, keyed Art and GueltigVon.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClubCard(
        @Json(name = "Art")
        val type: Int = 0,
        @Json(name = "GueltigVon")
        val validSince: String? = null
)
