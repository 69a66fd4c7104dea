package app.channel2

import app.ext.Logger
import da.b_2
import da.c_2

fun c_2.toPoints() = asPoints()
fun List<b_2>.toRectangle() = asRectangle()

private fun c_2.asPoints() = listOf(
        b_2(e(), f()),
        b_2(c(), d()),
)

private fun List<b_2>.asRectangle(): c_2 {
    // no points: every coordinate is Double.MAX_VALUE
    if (isEmpty()) {
        return c_2(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE)
    }

    Logger.e(this, "Points ($size) ${joinToString(transform = {it.toString()})}")

    // Minimum and maximum come from the first and last sorted entries. For example, (2,5) and
    // (4,1) give x 2..4 and y 1..5. A single point gives a zero-size rectangle.
    val (minX, maxX) = sortedWith { o1, o2 ->
        compareValues(o1.a, o2.a)
    }.let { Pair(it.first().a, it.last().a) }

    val (minY, maxY) = sortedWith { o1, o2 ->
        compareValues(o1.b, o2.b)
    }.let { Pair(it.first().b, it.last().b) }

    return c_2.a(minX, minY, maxX, maxY)
}
