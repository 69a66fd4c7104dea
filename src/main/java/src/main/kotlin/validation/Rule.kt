/*
 * A stateful check: validate runs it, then isValid and getErrorMessage report the outcome.
 */
package validation

interface Rule {
    fun validate(text: CharSequence?)
    fun getErrorMessage(): String
    val isValid: Boolean
}
