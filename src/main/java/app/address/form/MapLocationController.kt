package app.address.form

import conversion.toMapCoordinates
import geo.coord.GeoCoordinate
import maps.MapPoint
import marker.MapMarker

class MapLocationController(
    location: GeoCoordinate,
    val binding: q3.a_2,
) : MapMarker(MapPoint(location.toMapCoordinates().latitude, location.toMapCoordinates().longitude)) {
    init {
        // The view is set before update() is called.
        setView(binding.b(), false)
        update()
    }
}
