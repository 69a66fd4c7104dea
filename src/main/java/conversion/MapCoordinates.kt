package conversion

import com.ptvag.android.map.core.MapPoint
import geo.MercatorProjection
import geo.coord.GeoCoordinate

/**
 * The map point (map units) of a coordinate in degrees, as the map's markers and camera take it.
 */
fun GeoCoordinate.toMapCoordinates(): MapPoint =
    MercatorProjection.lonLatToMap(MapPoint(longitude * 100_000.0, latitude * 100_000.0))
