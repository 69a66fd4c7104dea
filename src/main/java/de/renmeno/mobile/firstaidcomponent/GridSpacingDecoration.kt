/*
 * Gives grid cells horizontal and bottom insets so that every column keeps the same width.
 */
package de.renmeno.mobile.firstaidcomponent

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the cells of a grid with [spanCount] columns.
 */
class GridSpacingDecoration(context: Context, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.list_text_padding)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val column = parent.getChildAdapterPosition(view) % spanCount
        // Left and right insets of each column add up to spacing plus spacing/spanCount. Example
        // with spacing 12 and 3 columns: column 0 gets 12/4, column 1 gets 8/8, column 2 gets
        // 4/12, so each gap between cells is 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
