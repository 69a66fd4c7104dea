/*
 * A map marker at a converted geo coordinate that shows the binding's root view, attached and
 * updated once at construction.
 */
package app.address.form

import conversion.toMapCoordinates
import geo.coord.GeoCoordinate
import androidx.viewbinding.ViewBinding
import com.ptvag.android.map.vector.MapMarker

class MapLocationController(
    location: GeoCoordinate,
    val binding: ViewBinding,
) : MapMarker(location.toMapCoordinates()) {
    init {
        setView(binding.root, false)
        update()
    }
}
