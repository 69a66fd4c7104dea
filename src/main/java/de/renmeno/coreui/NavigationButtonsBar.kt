/*
 * Lays out a horizontal row of NavigationButtons with equal-weight spacers before, between and
 * after them, so the buttons are spread evenly across the width. Assigning items rebuilds every
 * child. Each button reports its position and item through itemClickListener.
 */
package de.renmeno.coreui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import widget.NavigationButton
import widget.NavigationItem

class NavigationButtonsBar(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    /**
     * For n items this adds n + 1 spacers. For example, 3 items give S B S B S B S, with the four
     * spacers sharing the free width equally. An empty list leaves no children.
     */
    var items: List<NavigationItem> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            value.forEachIndexed { index, item ->
                if (index == 0) {
                    addSpacer()
                }
                addView(createButton(index, item))
                addSpacer()
            }
        }

    /**
     * Read at click time, so it can be set before or after items.
     */
    var itemClickListener: ((Pair<Int, NavigationItem>) -> Unit)? = null

    private fun addSpacer() {
        addView(Space(context).apply {
            layoutParams = LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f // weight
            )
            // Space has no gravity of its own, so this sets the bar's gravity and centers its
            // children vertically.
            gravity = Gravity.CENTER_VERTICAL
        })
    }

    private fun createButton(index: Int, item: NavigationItem) =
        NavigationButton(context).apply {
            setModel(item)
            // Index and item are captured when the button is built, so they stay fixed until items
            // is assigned again.
            setOnClickListener { view ->
                handleItemClick(index, item, view)
            }
        }

    private fun handleItemClick(index: Int, item: NavigationItem, view: View) {
        itemClickListener?.invoke(index to item)
    }
}
