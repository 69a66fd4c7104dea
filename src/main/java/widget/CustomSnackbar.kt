package widget

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar showing an icon before its text, with an optional title line (title id 0: none).
 */
class CustomSnackbar<T : BaseTransientBottomBar<T>>(private val bar: T) {

    fun show() = bar.show()

    fun dismiss() = bar.dismiss()

    companion object {

        fun make(
            anchorView: View,
            @DrawableRes iconId: Int,
            @StringRes titleId: Int,
            @StringRes textId: Int,
            length: Int
        ): CustomSnackbar<Snackbar> {
            val context = anchorView.context
            val text = if (titleId != 0) {
                context.getString(titleId) + "\n" + context.getString(textId)
            } else {
                context.getString(textId)
            }
            val snackbar = Snackbar.make(anchorView, text, length)
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
            return CustomSnackbar(snackbar)
        }
    }
}
