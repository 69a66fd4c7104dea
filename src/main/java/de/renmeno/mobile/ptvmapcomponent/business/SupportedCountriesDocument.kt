/*
 * Wraps the list found under the JSON key "supportedCountries", which is empty by default.
 */
package de.renmeno.mobile.ptvmapcomponent.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportedCountriesDocument (
    @Json(name = "supportedCountries")
    val supportedCountries: List<SupportedCountry> = listOf()
)
