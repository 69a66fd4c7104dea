/*
 * Holds one entry of a JSON prefixes list: country name, two ISO codes, flag, featured flag and
 * order, and phone country code. Every field is nullable, so missing or null keys give null.
 */
package de.renmeno.mobile.galmenia.apil.prefixes

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PrefixInfo(

    @Json(name = "countryName")
    val countryName: String?,

    @Json(name = "ISO2")
    val iso2: String?,

    @Json(name = "ISO3")
    val iso3: String?,

    @Json(name = "flag")
    val flag: String?,

    @Json(name = "featured")
    val featured: Boolean?,

    @Json(name = "featuredOrder")
    val featuredOrder: Int?,

    @Json(name = "PhoneCountryCode")
    val phoneCountryCode: String?,
)
