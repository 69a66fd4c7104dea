/*
 * Small view helpers: dp-to-pixel conversion, visibility toggles that collapse hidden views,
 * partial padding changes, colour and tint setters, and a window-service lookup.
 */
package app.ext

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/**
 * applyDimension returns a float and toInt truncates it, e.g. 3 dp at a density of 1.5 gives 4.5
 * and then 4 px.
 */
object DimenUtils {
    /** Converts density-independent pixels to whole pixels for the context's display. */
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}

fun View.setVisible(visible: Boolean) {
    // Hidden means GONE, so the view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Sets the given paddings and keeps the current value of the others. */
fun View.applyPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    // Omitted arguments default to the current padding, e.g. applyPadding(top = 8) changes only
    // the top.
    setPadding(left, top, right, bottom)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    // Resolves the resource id to a colour int first; setTextColor expects a colour, not an id.
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun ImageView.setImageTint(@ColorInt color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

fun Context.getWindowManager(): WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
