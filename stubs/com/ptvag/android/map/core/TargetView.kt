// Stand-in for the vendor map SDK's camera (com.ptvag.android.map, not to be had here):
// keeps the zoom, centre and the last bounds fitted; it animates nothing.
package com.ptvag.android.map.core

class TargetView : MapCanvas() {
    var bounds: Rectangle? = null
        private set

    fun fitBounds(
        extents: Rectangle,
        paddingTop: Double,
        paddingRight: Double,
        paddingBottom: Double,
        paddingLeft: Double,
        animated: Boolean
    ) {
        bounds = extents
        center = MapPoint((extents.left + extents.right) / 2, (extents.top + extents.bottom) / 2)
    }
}
