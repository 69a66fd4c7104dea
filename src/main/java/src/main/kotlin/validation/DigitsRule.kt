/*
 * Accepts digits only, checking just the first nine characters, so anything after them is ignored.
 */
package validation

class DigitsRule(errorMessage: String) : RegexRule("\\d*", errorMessage, 9)
