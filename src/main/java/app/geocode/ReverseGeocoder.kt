package app.geocode

import geo.coord.GeoCoordinate
import async.Call

/**
 * Lookup results arrive wrapped in a Call, not as a plain list.
 */
interface ReverseGeocoder {
    /**
     * Reverse-geocodes a coordinate into address data.
     *
     * @return List of [GeocodeResult]s.
     */
    fun geocode(location: GeoCoordinate): Call<List<GeocodeResult>>

    fun getName(): String
}
