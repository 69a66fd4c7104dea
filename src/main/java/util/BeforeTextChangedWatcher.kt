/*
 * Forwards beforeTextChanged's text, start, count and after arguments unchanged to a supplied
 * lambda.
 */
package util

class BeforeTextChangedWatcher(private val lambda: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit) : SimpleTextWatcher() {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = lambda(s, start, count, after)
}
