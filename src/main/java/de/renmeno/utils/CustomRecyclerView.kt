/*
 * RecyclerView that stops intercepting a gesture once its accumulated horizontal movement exceeds
 * its vertical movement, leaving such drags to child views.
 */
package de.renmeno.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var totalDx = 0f
    private var totalDy = 0f

    private var lastX = 0f
    private var lastY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                totalDx = 0f
                totalDy = 0f
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                // Movement is summed as absolute steps, so a back-and-forth wiggle counts fully.
                // For example, steps of +5 and -5 in x add 10 to totalDx.
                totalDx += kotlin.math.abs(x - lastX)
                totalDy += kotlin.math.abs(y - lastY)
                lastX = x
                lastY = y
                // Ties and vertical-dominant moves fall through to the normal RecyclerView
                // interception below.
                if (totalDx > totalDy)
                    return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
