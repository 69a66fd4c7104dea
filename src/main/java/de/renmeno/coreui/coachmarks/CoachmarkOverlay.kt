/*
 * Dims the whole view with a translucent fill and leaves the coachmark shapes clear. Setting
 * coachmarks rebuilds a single path, made of a rectangle the size of the view plus each shape's
 * outline, fills it with the even-odd rule and triggers a redraw. onDraw only paints that stored
 * path.
 */
package de.renmeno.coreui.coachmarks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.ext.getWindowManager
import de.renmeno.mobile.galmenia.R.color as ColorRes
import ui.shape.OverlayShape

/**
 * Overlay view which draws a Coachmark and cuts out a hole for the displayed view.
 */
class CoachmarkOverlay (
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    var coachmarks: List<OverlayShape>? = null
        set(value) {
            field = value
            updatePath()
        }

    private var coachmarkPath: Path? = null

    private val overlayPaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, ColorRes.black_secondary)
        }
    }

    private fun createFullPath (): Path {
        // If layout has not sized the view yet, it is measured against the display's real size so
        // the rectangle covers the screen. With AT_MOST, View's default measuring takes those
        // sizes as the measured width and height.
        if (measuredWidth == 0 || measuredHeight == 0) {
            measure(
                MeasureSpec.makeMeasureSpec(
                    Point().also { getContext().getWindowManager().defaultDisplay.getRealSize(it) }.x,
                    MeasureSpec.AT_MOST
                ),
                MeasureSpec.makeMeasureSpec(
                    Point().also { getContext().getWindowManager().defaultDisplay.getRealSize(it) }.y,
                    MeasureSpec.AT_MOST
                )
            )
        }

        return Path().apply {
            addRect(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                Path.Direction.CW
            )
        }
    }

    private fun updatePath () {
        val overlayPath = createFullPath()

        coachmarks?.onEach { shape ->
            overlayPath.addPath(
                shape.createOutlinePath()
            )
        }

        // Under even-odd filling, a point inside only the rectangle is filled. A point inside one
        // shape as well is left clear. A point inside two overlapping shapes is filled again.
        overlayPath.fillType = Path.FillType.EVEN_ODD

        coachmarkPath = overlayPath

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        coachmarkPath?.let {
            canvas.drawPath(it, overlayPaint)
        }
    }
}
