package app.ext

import android.widget.EditText
import android.widget.TextView

/** Lets the user edit the field or not. */
fun EditText.setEditEnabled(enabled: Boolean) {
    isEnabled = enabled
}

/**
 * Runs [action] when the keyboard action (an EditorInfo.IME_ACTION_* id) passes [isAction]; its
 * result tells whether the action was handled.
 */
fun TextView.bindInputCheck(isAction: (Int) -> Boolean, action: () -> Boolean) =
    setOnEditorActionListener { _, actionId, _ -> isAction(actionId) && action() }
