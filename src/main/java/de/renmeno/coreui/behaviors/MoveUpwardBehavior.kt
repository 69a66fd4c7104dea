/*
 * Keeps a CoordinatorLayout child clear of a Snackbar. It grows the child's bottom padding by the
 * visible Snackbar height and, for NestedScrollView or RecyclerView, scrolls by the same amount.
 * The original padding is recorded when the dependency is first seen and restored when the
 * Snackbar goes away.
 */
package de.renmeno.coreui.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ext.applyPadding
import com.google.android.material.snackbar.Snackbar
import kotlin.math.abs

class MoveUpwardBehavior<V : View> : CoordinatorLayout.Behavior<V> {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Null means no Snackbar is being tracked; onDependentViewChanged does nothing until it is
     * set.
     */
    private var initialPaddingBottom: Int? = null
    private var scrollOffset = 0
    private var firstScroll = true

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            if (initialPaddingBottom == null) {
                initialPaddingBottom = child.paddingBottom
            }
        } else return false
        return true
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // For a 150px Snackbar, translationY 150 (hidden) gives 0 and translationY 0 (fully shown)
        // gives -150; min keeps the value at or below 0.
        val translationY = Math.min(0f, dependency.translationY - dependency.height)

        return if (initialPaddingBottom != null) {
            child.applyPadding(bottom = initialPaddingBottom!! + abs(translationY.toInt()))
            if (child is NestedScrollView) {
                // The first callback only records the scroll position as a baseline; later ones
                // scroll to baseline plus visible height, so 400 and -150 give 550.
                if (firstScroll) {
                    firstScroll = false
                    scrollOffset = child.scrollY
                } else {
                    child.smoothScrollTo(0, (scrollOffset - translationY).toInt())
                }
            } else if (child is RecyclerView) {
                if (firstScroll) {
                    firstScroll = false
                    scrollOffset = child.computeVerticalScrollOffset()
                } else {
                    // scrollBy takes a delta, so the current offset is subtracted from the target.
                    child.scrollBy(0, (scrollOffset - translationY).toInt() - child.computeVerticalScrollOffset())
                }
            }
            true
        } else false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: V, dependency: View) {
        super.onDependentViewRemoved(parent, child, dependency)
        // Reset so the next Snackbar records a fresh baseline and padding.
        firstScroll = true
        initialPaddingBottom?.let { child.applyPadding(bottom = it) }
        initialPaddingBottom = null
        if (child is NestedScrollView) {
            scrollOffset = child.scrollY
        } else if (child is RecyclerView) {
            scrollOffset = child.scrollY
        }
    }
}
