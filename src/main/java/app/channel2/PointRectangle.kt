/*
 * Converts a rectangle to its two corner points, and a list of points to their bounding box. The
 * public functions forward to private helpers.
 */
package app.channel2

import app.ext.Logger
import com.ptvag.android.map.core.MapPoint
import com.ptvag.android.map.core.Rectangle

fun Rectangle.toPoints() = asPoints()
fun List<MapPoint>.toRectangle() = asRectangle()

private fun Rectangle.asPoints() = listOf(
        MapPoint(left, top),
        MapPoint(right, bottom),
)

private fun List<MapPoint>.asRectangle(): Rectangle {
    // no points: every coordinate is Double.MAX_VALUE
    if (isEmpty()) {
        return Rectangle.of(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE)
    }

    Logger.e(this, "Points ($size) ${joinToString(transform = {it.toString()})}")

    // Sorting by x and taking both ends gives the x-range. Points (1,5) and (3,2) give minX 1 and
    // maxX 3, and below, minY 2 and maxY 5.
    val (minX, maxX) = sortedWith { o1, o2 ->
        compareValues(o1.x, o2.x)
    }.let { Pair(it.first().x, it.last().x) }

    val (minY, maxY) = sortedWith { o1, o2 ->
        compareValues(o1.y, o2.y)
    }.let { Pair(it.first().y, it.last().y) }

    return Rectangle.of(minY, minX, maxY, maxX)
}
