/*
 * Valid when the text length is between minLength and maxLength, both inclusive; null text always
 * fails.
 */
package validation

open class LengthRangeRule(
    private val minLength: Int,
    private val maxLength: Int,
    errorMessage: String
) : ValidationRule(errorMessage) {
    override fun check(text: CharSequence?): Boolean = (text?.run { length in minLength..maxLength } == true)
}
