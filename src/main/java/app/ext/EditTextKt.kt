package app.ext

import android.widget.EditText

/** Lets the user edit the field or not. */
fun EditText.setEditEnabled(enabled: Boolean) {
    isEnabled = enabled
}
