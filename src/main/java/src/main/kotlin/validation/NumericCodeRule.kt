/*
 * Accepts digits only, checking just the first seventeen characters. Empty text passes.
 */
package validation

class NumericCodeRule(errorMessage: String) : RegexRule("\\d*", errorMessage, 17)
