/*
 * Base for rules: validate stores the result of check in isValid and sets isDirty.
 */
package validation

abstract class ValidationRule(private val errorMessage: String) : Rule {
    /**
     * Stays false until validate first runs, so a rule that was never checked counts as invalid.
     */
    override var isValid: Boolean = false
    var isDirty = false

    protected abstract fun check(text: CharSequence?): Boolean

    override fun validate(text: CharSequence?) {
        isValid = check(text)
        isDirty = true
    }

    override fun getErrorMessage(): String = errorMessage
}
