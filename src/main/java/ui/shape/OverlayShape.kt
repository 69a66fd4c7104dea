package ui.shape

import android.content.Context
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import java.io.Serializable

/**
 * Base class for shapes that have a visual overlay
 */
abstract class OverlayShape : Serializable {

    /**
     * Serializable, so every field a subclass adds must be serializable as well.
     */
    abstract fun createOutlinePath(): Path

    abstract fun createLayout(context: Context): Pair<View, ViewGroup.LayoutParams>
}
