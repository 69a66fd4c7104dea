/*
 * Models a JSON body with one outer key wrapping a Root that holds coordinates, language, an
 * optional search radius in meters and a version number.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReverseGeocodeRequest(
    @Json(name = "reverseGeocheck_EXT")
    val root: Root
) {
    /**
     * Builds the wrapper from plain arguments, with the radius defaulting to 100 and the version
     * always set to VERSION.
     */
    constructor(
        coordinates: Coordinates,
        language: String,
        radius: Long = 100L
    ): this(
        Root(
            coordinates = coordinates,
            language = language,
            radius = radius,
            version = VERSION
        )
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Root(
        @Json(name = "koordinate")
        val coordinates: Coordinates,
        @Json(name = "sprache")
        val language: String,
        @Json(name = "suchRadiusMeter")
        val radius: Long?,
        @Json(name = "version")
        val version: Int
    )

    companion object {
        const val VERSION = 1
    }
}
