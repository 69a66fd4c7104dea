package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * Placeholder art for an icon-only button until its icon is had: over its drawable (one solid
 * shape, coloured by state) it writes its own content description, so the button bears a word.
 */
class WordedIconButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription ?: return
        val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(word, 0, word.length, width / 2f, baseline, paint)
    }
}
