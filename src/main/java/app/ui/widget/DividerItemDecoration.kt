/*
 * Draws a line drawable below every visible RecyclerView child except the last, starting at the
 * left padding plus a dimension resource.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(context: Context, startPaddingRes: Int) :
    RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, R.drawable.adac_line_divider)!!
    private val startPadding = context.resources.getDimensionPixelSize(startPaddingRes)

    /**
     * Runs after the children are drawn, so the line lies on top of them, and no item offsets are
     * reserved. For example, with three children, lines go under children 0 and 1, from
     * paddingLeft plus startPadding to width minus paddingRight.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val startPadding = parent.paddingLeft + startPadding
        val endPadding = parent.width - parent.paddingRight
        val childCount = parent.childCount

        if (childCount < 2) return

        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(startPadding, top, endPadding, bottom)
            divider.draw(c)
        }
    }
}
