/*
 * Turns reverse-geocoding Location records into GeocodeResult variants. mapLocations runs
 * mapLocation on each record. mapLocation looks up the record's country in the supported list,
 * converts its coordinates, and then picks a builder by the record's type string. Every builder
 * passes the record, its three extension texts, the country values, the position and a dangerous
 * flag; only the postal address builder also adds street, house number, zip code and municipality.
 */
package app.solvitor

import country.SupportedCountry
import de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor.Location
import app.ext.log
import geo.coord.GeoCoordinate
import app.geocode.GeocodeResult

/**
 * Maps from the solvitor module to frontend application defined DO.
 */
class LocationMapper {

    private fun mapLocation(supportedCountries: List<SupportedCountry>, location: Location): GeocodeResult {

        // Matches adacInternalCode by equality and takes the first hit, so later duplicates in the
        // list are never used.
        val country = supportedCountries.firstOrNull { it.adacInternalCode == location.countryCode }
        // A record without coordinates gives a null position instead of failing.
        val locationPosition = location.coordinates?.let { pos -> GeoCoordinate(pos.longtitude, pos.latitude) }

        // Example: countryCode "XY" with no supported match gives countryCodePtv "XY", while
        // countryCodeIso3 and countryName are null; when a country matches, the code value is the
        // same one.
        val countryCodePtv = country?.adacInternalCode ?: location.countryCode
        val countryCodeIso3 = country?.iso2
        val countryName = country?.localizedName()

        // Type strings must match exactly and are case-sensitive; any other type maps to
        // Unknown instead of failing.
        val mappedResult = when (location.type) {
            "PostalischeAdresse" ->
                createPostalAddress(location, locationPosition, countryCodePtv, countryCodeIso3, countryName)
            "Autobahnkilometer" ->
                createHighwayKilometer(location, locationPosition, countryCodePtv, countryCodeIso3, countryName)

            "Stationszeichen" ->
                createStation(location, locationPosition, countryCodePtv, countryCodeIso3, countryName)
            "BenannteOrte" ->
                createNamedPlace(location, locationPosition, countryCodePtv, countryCodeIso3, countryName)
            else ->
                createGenericPoi(location, locationPosition, countryCodePtv, countryCodeIso3, countryName)
        }

        // The log call runs for every record, including those that fall through to Unknown.
        mappedResult.log("map $location to $mappedResult")
        return mappedResult
    }

    /**
     * Like every builder here, this one turns a null dangerous flag into false.
     */
    private fun createHighwayKilometer(
        location: Location,
        locationPos: GeoCoordinate?,
        countryCode: String?,
        countryCodeIso3: String?,
        countryName: String?
    ): GeocodeResult.Motorway {
        return GeocodeResult.Motorway(
            location,
            location.extensionText1,
            location.extensionText2,
            location.extensionText3,
            countryName,
            locationPos,
            countryCode,
            countryCodeIso3,
            location.dangerous ?: false
        )
    }

    /**
     * Uses the same argument layout as Motorway; these builders differ only in the variant they
     * create.
     */
    private fun createNamedPlace(
        location: Location,
        locationPos: GeoCoordinate?,
        countryCode: String?,
        countryCodeIso3: String?,
        countryName: String?
    ): GeocodeResult.NamedLocation {
        return GeocodeResult.NamedLocation(
            location,
            location.extensionText1,
            location.extensionText2,
            location.extensionText3,
            countryName,
            locationPos,
            countryCode,
            countryCodeIso3,
            location.dangerous ?: false
        )
    }

    /**
     * All arguments are positional, so their order must follow the OutOfTown constructor.
     */
    private fun createStation(
        location: Location,
        locationPos: GeoCoordinate?,
        countryCode: String?,
        countryCodeIso3: String?,
        countryName: String?
    ): GeocodeResult.OutOfTown {
        return GeocodeResult.OutOfTown(
            location,
            location.extensionText1,
            location.extensionText2,
            location.extensionText3,
            countryName,
            locationPos,
            countryCode,
            countryCodeIso3,
            location.dangerous ?: false
        )
    }

    /**
     * The address fields come after the extension texts and before the country name, and the order
     * must match the PostalAddress constructor exactly.
     */
    private fun createPostalAddress(
        location: Location,
        locationPos: GeoCoordinate?,
        countryCode: String?,
        countryCodeIso3: String?,
        countryName: String?
    ): GeocodeResult.PostalAddress {

        return GeocodeResult.PostalAddress(
            location,
            location.extensionText1,
            location.extensionText2,
            location.extensionText3,
            location.street,
            location.houseNumber,
            location.zipCode,
            location.municipality,
            countryName,
            locationPos,
            countryCode,
            countryCodeIso3,
            location.dangerous ?: false
        )
    }

    /**
     * Catches any type string that is not recognised, so mapping never fails on the type alone.
     */
    private fun createGenericPoi(
        location: Location,
        locationPos: GeoCoordinate?,
        countryCode: String?,
        countryCodeIso3: String?,
        countryName: String?
    ): GeocodeResult.Unknown {
        return GeocodeResult.Unknown(
            location,
            location.extensionText1,
            location.extensionText2,
            location.extensionText3,
            countryName,
            locationPos,
            countryCode,
            countryCodeIso3,
            location.dangerous ?: false
        )
    }

    /**
     * Returns one result per input, in the same order; an empty list gives an empty result, and
     * the country list is scanned again for each record.
     */
    fun mapLocations(
        supportedCountries: List<SupportedCountry>,
        locations: List<Location>
    ): List<GeocodeResult> {
        return locations.map { mapLocation(supportedCountries, it) }
    }
}
