/*
 * Holds a fixed, ordered list of status code numbers that includes Long.MAX_VALUE.
 */
package app.channel2

object StatusCodes {
    val codes = listOf(0L, 1L, Long.MAX_VALUE, 3L, 4L, 8L, 2L)
}
