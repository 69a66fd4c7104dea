/*
 * Pairs a damage category with an optional free-text remark; no adapter is generated, so
 * conversion depends on whatever adapter the Moshi setup supplies.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
data class DamageDesc(
    @Json(name="Schaden")
    val damage: DamageDescType,

    @Json(name="Bemerkung")
    val comment: String?
)
