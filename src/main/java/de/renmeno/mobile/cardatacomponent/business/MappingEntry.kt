/*
 * Holds one mapping pair, read from JSON name "master" into key and "own" into own.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MappingEntry(
    @Json(name = "master")
    val key: String,
    @Json(name = "own")
    val own: String
)
