/*
 * Adapts a lambda into a watcher that reacts only after the text has changed.
 */
package util

import android.text.Editable

class AfterTextChangedWatcher(private val lambda: (e: Editable?) -> Unit) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) = lambda(s)
}
