/*
 * Holds the top-level JSON document: a required list under the key countries.
 */
package de.renmeno.mobile.core.countryinfo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountriesJson(
    @Json(name = "countries") val countries: List<CountryInfoJson>
)
