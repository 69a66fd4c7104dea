/*
 * Requires 1 to 40 characters, so empty or null text fails.
 */
package validation

class ShortTextRule(errorMessage: String) : LengthRangeRule(1, 40, errorMessage)
