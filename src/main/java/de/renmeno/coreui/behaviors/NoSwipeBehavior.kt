/*
 * Stops a transient bottom bar from being dismissed by swiping it.
 */
package de.renmeno.coreui.behaviors

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
    override fun canSwipeDismissView(child: View) = false
}
