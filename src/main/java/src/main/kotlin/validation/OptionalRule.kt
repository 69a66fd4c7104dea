/*
 * Lets null or empty text pass; other text goes to the inner rule, whose result it takes. The
 * error message is copied once, when the rule is built.
 */
package validation

class OptionalRule(private val innerRule: Rule) : ValidationRule(innerRule.getErrorMessage()) {
    override fun check(text: CharSequence?): Boolean {
        return if (text.isNullOrEmpty()) {
            true
        } else {
            innerRule.validate(text)
            innerRule.isValid
        }
    }
}
