/*
 * Lays out its children like a FrameLayout and then paints a spinner drawable on top of them. The
 * drawable is stretched to the full height and inset from the right edge by a margin taken from an
 * XML attribute, or from a dimension resource when the attribute is absent.
 */
package de.renmeno.coreui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import de.renmeno.mobile.galmenia.R.dimen as DimenIds
import de.renmeno.mobile.galmenia.R.drawable as DrawableRes
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes

class SpinnerDecorator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var iconMargin: Int
    private var icon: Drawable

    init {
        // ViewGroups skip their own drawing by default; without this, onDrawForeground below would
        // not run and no icon would appear.
        setWillNotDraw(false)

        val defaultSpinnerIconMargin = context.resources.getDimensionPixelSize(DimenIds.bottom_sheet_spinner_icon_margin)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.SpinnerDecorator)
        iconMargin =
            typedArray.getDimensionPixelSize(StyleableRes.SpinnerDecorator_spinner_icon_margin, defaultSpinnerIconMargin)
        // Throws if the drawable cannot be loaded.
        icon = ContextCompat.getDrawable(context, DrawableRes.adac_spinner)!!
        typedArray.recycle()
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        // Bounds are recomputed on every draw so they follow size changes; for example, a width of
        // 300 px and a margin of 16 px give horizontal bounds of 0 to 284.
        icon.setBounds(0, 0, width - iconMargin, height)
        icon.draw(canvas)
    }
}
