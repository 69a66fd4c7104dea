/*
 * Models one reverse-geocoding hit as a closed set of five variants, the element type of the list
 * that ReverseGeocoder.geocode emits. Each variant passes its nullable text lines and the
 * service's Location to the shared base constructor. The base exposes them as name, details,
 * moreDetails and response. The variant's own constructor supplies the abstract country,
 * coordinate, country-code and dangerous values.
 */
package app.geocode

import de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor.Location
import geo.coord.GeoCoordinate

/**
 * name and details are never null, while moreDetails stays null when no third text line exists.
 */
sealed class GeocodeResult(
    val name: String,
    val details: String,
    val moreDetails: String?,
    val response: Location) {
    /**
     * These are overridden by constructor parameters, so each data class includes them in its
     * equals, hashCode and copy.
     */
    abstract val country: String?
    abstract val location: GeoCoordinate?
    abstract val countryCodePtv: String?
    abstract val countryCodeIso: String?
    abstract val dangerous: Boolean

    /**
     * A null text1 becomes name "" and a null text2 becomes details "". For example, text1=null
     * and text2="A1" give name "" and details "A1".
     */
    data class Motorway(
        val responseLocation: Location,
        val text1: String?,
        val text2: String?,
        val text3: String?,
        override val country: String?,
        override val location: GeoCoordinate?,
        override val countryCodePtv: String?,
        override val countryCodeIso: String?,
        override val dangerous: Boolean
    ) :
        GeocodeResult(
            text1 ?: "",
            text2 ?: "",
            text3,
            responseLocation
        ) {
    }

    /**
     * Data class equality also compares class, so a NamedLocation never equals a Motorway holding
     * identical values.
     */
    data class NamedLocation(
        val responseLocation: Location,
        val text1: String?,
        val text2: String?,
        val text3: String?,
        override val country: String?,
        override val location: GeoCoordinate?,
        override val countryCodePtv: String?,
        override val countryCodeIso: String?,
        override val dangerous: Boolean
    ) :
        GeocodeResult(
            text1 ?: "",
            text2 ?: "",
            text3,
            responseLocation
        ) {
    }

    data class OutOfTown(
        val responseLocation: Location,
        val text1: String?,
        val text2: String?,
        val text3: String?,
        override val country: String?,
        override val location: GeoCoordinate?,
        override val countryCodePtv: String?,
        override val countryCodeIso: String?,
        override val dangerous: Boolean
    ) :
        GeocodeResult(
            text1 ?: "",
            text2 ?: "",
            text3,
            responseLocation
        ) {
    }

    /**
     * Street, houseNumber, zipCode and city do not feed the base fields; only text1 to text3 do.
     */
    data class PostalAddress(
        val responseLocation: Location,
        val text1: String?,
        val text2: String?,
        val text3: String?,
        val street: String?,
        val houseNumber: String?,
        val zipCode: String?,
        val city: String?,
        override val country: String?,
        override val location: GeoCoordinate?,
        override val countryCodePtv: String?,
        override val countryCodeIso: String?,
        override val dangerous: Boolean
    ) :
        GeocodeResult(
            text1 ?: "",
            text2 ?: "",
            text3,
            responseLocation
        ) {
    }

    /**
     * A when expression over GeocodeResult without an else branch must still handle this variant.
     */
    data class Unknown(
        val responseLocation: Location,
        val text1: String?,
        val text2: String?,
        val text3: String?,
        override val country: String?,
        override val location: GeoCoordinate?,
        override val countryCodePtv: String?,
        override val countryCodeIso: String?,
        override val dangerous: Boolean
    ) :
        GeocodeResult(
            text1 ?: "",
            text2 ?: "",
            text3,
            responseLocation
        ) {
    }

}
