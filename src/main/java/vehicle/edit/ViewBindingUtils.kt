/*
 * Updates text views and switches from code without firing the listeners that react to user input.
 */
package vehicle.edit

import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

internal fun TextView.setTextSafely(watcher: TextWatcher,
                                    text: CharSequence, skipIfFocused: Boolean = true
) = setTextWithWatchers(listOf(watcher), text, skipIfFocused)

internal fun TextView.setTextWithWatchers(watchers: List<TextWatcher>,
                                          text: CharSequence,
                                          skipIfFocused: Boolean = true
) {
    // Watchers are detached first and reattached afterwards, even when the text is left unchanged;
    // reattaching places them after any other listeners.
    watchers.forEach(this::removeTextChangedListener)

    // With skipIfFocused true, a focused view keeps what the user is typing.
    @Suppress("IfThenToElvis")
    val shouldUpdateEditText = if (skipIfFocused) !hasFocus() else true
    if (shouldUpdateEditText) {
        setText(text)
    }
    watchers.forEach(this::addTextChangedListener)
}

fun SwitchCompat.setCheckedSilently(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) =
    setCheckedWithoutListener(checked, listener)

private fun SwitchCompat.setCheckedWithoutListener(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
    // Clearing first keeps the change silent; afterwards the given listener replaces whatever
    // listener was set before.
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(listener)
}
