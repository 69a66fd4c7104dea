package pt

import com.ptvag.android.map.core.MapPoint
import geo.MercatorProjection
import geo.coord.GeoCoordinate

/**
 * Projects a longitude/latitude pair into the map's units (x in longitude, y in latitude).
 */
object Projector {
    fun project(coordinate: GeoCoordinate): GeoCoordinate =
        MercatorProjection.lonLatToMap(MapPoint(coordinate.longitude, coordinate.latitude))
            .let { GeoCoordinate(it.x, it.y) }
}
