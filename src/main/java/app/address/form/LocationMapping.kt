package app.address.form

import geo.coord.GeoCoordinate
import com.ptvag.android.map.core.MapPoint

/**
 * x (longitude) and y (latitude) in 1e-5 degrees are copied, then passed through divide(100_000.0).
 */
fun MapPoint.toUiLocation(): GeoCoordinate = GeoCoordinate(x, y).divide(100_000.0)
