package app.geocode

import geo.coord.GeoCoordinate
import io.reactivex.Single

/**
 * Lookup results arrive wrapped in a Call, not as a plain list.
 */
interface ReverseGeocoder {
    /**
     * Reverse-geocodes a coordinate into address data.
     *
     * @return List of [GeocodeResult]s.
     */
    fun geocode(location: GeoCoordinate): Single<List<GeocodeResult>>

    val name: String
}
