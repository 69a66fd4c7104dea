/*
 * Holds a map rectangle. The constructors that take points reduce them to a bounding box through
 * toRectangle, so withCenter widens the rectangle's two corners to also cover the point.
 */
package app.channel2

import com.ptvag.android.map.core.MapPoint
import com.ptvag.android.map.core.Rectangle

data class MapConfiguration(val rectangle: Rectangle) {
    constructor(rectangle: Rectangle, point: MapPoint) : this(rectangle.toPoints() + point)
    constructor(point: MapPoint) : this(listOf(point))
    constructor(points: List<MapPoint>) : this(points.toRectangle())

    val center get() = MapPoint(rectangle.left + (rectangle.right - rectangle.left) / 2, rectangle.top + (rectangle.bottom - rectangle.top) / 2)

    fun withCenter(point: MapPoint) = MapConfiguration(rectangle, point)
}
