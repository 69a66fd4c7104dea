/*
 * Data-binding helper that reports every text edit in a ClearingEditText's inner field to an
 * inverse binding listener, so the bound value is read back after each change.
 */
package app.ui.widget

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.InverseBindingListener
import de.renmeno.coreui.ClearingEditText

fun bindTextChanged(view: ClearingEditText, listener: InverseBindingListener?) {
    listener ?: return
    val innerEditText = view.uiEditText ?: return
    // Each call adds one more watcher to the field.
    innerEditText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            listener.onChange()
        }
    })
}
