package navigation

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Lays a dialog's window out over the screen's width less a margin on each side.
 */
object NavigationHelper {

    /** Does nothing while the dialog has no window (before it is shown). */
    fun setupUI(dialogFragment: DialogFragment, horizontalMarginDp: Int) {
        val window = dialogFragment.dialog?.window ?: return
        val metrics = dialogFragment.resources.displayMetrics
        val width = metrics.widthPixels - (2 * horizontalMarginDp * metrics.density).toInt()
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
