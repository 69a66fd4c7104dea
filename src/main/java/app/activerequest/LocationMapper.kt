/*
 * Turns two kinds of location, each with lon and lat, into a MapPoint. It runs the coordinate
 * through Projector.project and builds the point from the projected longitude and latitude.
 */
package app.activerequest

import com.ptvag.android.map.core.MapPoint
import pt.Projector
import app.service.request.LocationState
import geo.coord.GeoCoordinate
import app.channel2.ExtraLocationData

internal object LocationMapper {
  fun LocationState.Location.toPoint() = project(this)

  fun ExtraLocationData.Coordinates.toPoint() = project(this)

  private fun project(location: LocationState.Location): MapPoint {
    // GeoCoordinate takes longitude first, so lon comes before lat here.
    val coordinate: GeoCoordinate = Projector.project(GeoCoordinate(location.lon, location.lat))
    return MapPoint(coordinate.longitude, coordinate.latitude)
  }

  private fun project(location: ExtraLocationData.Coordinates): MapPoint {
    val coordinate: GeoCoordinate = Projector.project(GeoCoordinate(location.lon, location.lat))
    return MapPoint(coordinate.longitude, coordinate.latitude)
  }
}
