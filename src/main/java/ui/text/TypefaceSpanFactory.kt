/*
 * Wraps a Typeface in a platform TypefaceSpan for use in styled text.
 */
package ui.text

import android.graphics.Typeface
import android.text.style.TypefaceSpan

internal object TypefaceSpanFactory {
    fun createSpan(typeface: Typeface) = TypefaceSpan(typeface)
}
