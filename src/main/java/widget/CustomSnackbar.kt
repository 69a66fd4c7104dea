package widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding4.ViewAdacSnackbarBinding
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
            // The bar shows the app's own content (view_adac_snackbar) in place of the default one.
            val layout = snackbar.view as ViewGroup
            layout.removeAllViews()
            val message = ViewAdacSnackbarBinding.inflate(LayoutInflater.from(context), layout).message
            message.text = text
            message.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
            return CustomSnackbar(snackbar)
        }
    }
}
