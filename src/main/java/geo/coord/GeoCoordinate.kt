/*
 * Holds a longitude and latitude pair with value equality and simple scaling. divide and multiply
 * build new instances from the origin fields, which are copied from the constructor values.
 */
package geo.coord

import kotlin.math.abs

/**
 * Represents a simple geo-graphic coordinate.
 */
class GeoCoordinate(val longitude: Double, val latitude: Double) {

    val originLongitude = longitude
    val originLatitude = latitude

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoCoordinate) return false

        // Double compareTo makes NaN equal to NaN and tells 0.0 from -0.0, which matches the
        // Double hashCode values combined below.
        if (longitude.compareTo(other.longitude) != 0) return false
        return latitude.compareTo(other.latitude) == 0
    }

    override fun hashCode(): Int {
        var result = longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        return result
    }

    /**
     * For example, latitude -12.5 and longitude 3.0 give "12.5S / 3.0E"; a value of exactly 0.0
     * takes S or W, because only positive values get N or E.
     */
    override fun toString() =
        "${abs(latitude)}${if (latitude > 0) "N" else "S"} / " +
        "${abs(longitude)}${if (longitude > 0) "E" else "W"}"

    fun divide(d: Double) = GeoCoordinate(originLongitude / d, originLatitude / d)

    fun multiply(d: Double) = GeoCoordinate(originLongitude * d, originLatitude * d)
}
