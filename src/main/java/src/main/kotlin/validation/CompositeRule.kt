/*
 * Validates every wrapped rule on each call and is valid only when all of them pass.
 */
package validation

class CompositeRule(private vararg val rules: Rule) : Rule {
    override fun validate(text: CharSequence?) {
        rules.forEach { it.validate(text) }
    }

    /**
     * Returns the message of the first failing rule, or an empty string when none fail.
     */
    override fun getErrorMessage(): String = rules.firstOrNull { !it.isValid }?.getErrorMessage() ?: ""

    override val isValid: Boolean
        get() = rules.all { it.isValid }
}
