/*
 * Rules that pass only when the whole text matches a regex; null text never matches.
 */
package validation

fun Regex.check(text: CharSequence?): Boolean = (text != null && matches(text))

open class RegexRule(regex: String, errorMessage: String, private val charLimit: Int = -1) : ValidationRule(errorMessage) {
    private val regex = regex.toRegex()
    override fun check(text: CharSequence?): Boolean {
        // A positive charLimit cuts longer text to its first charLimit characters before matching.
        // With 9, "123456789x" becomes "123456789" and passes \\d*; the default -1 turns this off.
        return regex.check(
            if (charLimit > 0 && text?.length ?: 0 > charLimit) text?.subSequence(0, charLimit)?.toString()
            else text
        )
    }
}
