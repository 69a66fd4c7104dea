package app.ext

import android.view.ViewGroup
import android.widget.CompoundButton

/**
 * The compound buttons (radio buttons, check boxes ...) anywhere below this group, added after
 * [found] in layout order.
 */
fun ViewGroup.compoundButtons(found: List<CompoundButton>): List<CompoundButton> =
    (0 until childCount).map(::getChildAt).fold(found) { buttons, child ->
        when (child) {
            is CompoundButton -> buttons + child
            is ViewGroup -> child.compoundButtons(buttons)
            else -> buttons
        }
    }
