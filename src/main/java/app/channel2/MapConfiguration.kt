package app.channel2

import da.b_2
import da.c_2

data class MapConfiguration(val rectangle: c_2) {
    constructor(rectangle: c_2, point: b_2) : this(rectangle.toPoints() + point)
    constructor(point: b_2) : this(listOf(point))
    constructor(points: List<b_2>) : this(points.toRectangle())

    val center get() = b_2(rectangle.e() + (rectangle.c() - rectangle.e()) / 2, rectangle.f() + (rectangle.d() - rectangle.f()) / 2)

    /**
     * Does not move the rectangle; it grows it so it also encloses point.
     */
    fun withCenter(point: b_2) = MapConfiguration(rectangle, point)
}
