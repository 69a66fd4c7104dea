/*
 * Attaches an after-change watcher and returns it, so callers can later remove it with
 * removeTextChangedListener.
 */
package util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addAfterTextChangedListener(block: (e: Editable?) -> Unit): TextWatcher = AfterTextChangedWatcher(block).also { addTextChangedListener(it) }
