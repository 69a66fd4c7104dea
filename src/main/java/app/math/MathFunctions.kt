/*
 * Small numeric helpers: integer sign, natural logarithm, and rounding that rejects NaN.
 */
package app.math

fun Int.sign(): Int {
    return when {
        this < 0 -> -1
        this > 0 -> 1
        else -> 0
    }
}

/** The natural logarithm of the base that ln() works in, e. */
private val LN_BASE = Math.log(Math.E)

fun ln(x: Double): Double {
    return Math.log(x) / LN_BASE
}

inline fun Double.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")

    return when {
        // Math.round on a Double yields a Long, so values past the Int range are clamped first;
        // for example, 3e9 gives Int.MAX_VALUE.
        this > Int.MAX_VALUE.toDouble() -> Int.MAX_VALUE
        this < Int.MIN_VALUE.toDouble() -> Int.MIN_VALUE
        else -> Math.round(this).toInt()
    }
}

inline fun Float.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")

    return Math.round(this)
}
