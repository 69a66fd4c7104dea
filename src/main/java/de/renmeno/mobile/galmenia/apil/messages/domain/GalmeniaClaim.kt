/*
 * Holds one claim record decoded from JSON as seven nullable strings with no defaults, so every
 * constructor call must pass all seven. GalmeniaClaimJsonAdapter passes null for any absent key.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmeniaClaim(
    @Json(name = "intermediateClaimId") val intermediateClaimId: String?,

    @Json(name = "lobCode") val lobCode: String?,

    @Json(name = "lossDate") val lossDate: String?,

    @Json(name = "claimSource") val claimSource: String?,

    @Json(name = "lastChangeTimestamp") val lastChangeTimestamp: String?,

    @Json(name = "publicId") val publicId: String?,

    @Json(name = "updateTime") val updateTime: String?
)
