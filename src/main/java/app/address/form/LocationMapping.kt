package app.address.form

import geo.coord.GeoCoordinate
import maps.MapPoint

/**
 * Latitude and longitude are copied as read, then passed through divide(100_000.0).
 */
fun MapPoint.toUiLocation(): GeoCoordinate = GeoCoordinate(latitude, longitude).divide(100_000.0)
