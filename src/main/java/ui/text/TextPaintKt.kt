/*
 * Sets alpha from a fraction clamped to 0..1; for example, 0.5 gives 128, and NaN leaves alpha
 * unchanged.
 */
package ui.text

import android.text.TextPaint
import kotlin.math.roundToInt

internal fun TextPaint.setAlphaFraction(alpha: Float) {
    if (!alpha.isNaN()) {
        setAlpha(
            (alpha.coerceIn(
                0f,
                1f,
            ) * 255).roundToInt(),
        )
    }
}
