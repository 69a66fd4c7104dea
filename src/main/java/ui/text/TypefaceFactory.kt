/*
 * A FontResolver that can also build a Typeface from weight, style and synthesis values.
 */
package ui.text

import android.graphics.Typeface
import font.FontResolver
import font.FontWeight

interface TypefaceFactory : FontResolver {

    fun createTypeface(fontWeight: FontWeight, fontStyle: Int, fontSynthesis: Int): Typeface
}
