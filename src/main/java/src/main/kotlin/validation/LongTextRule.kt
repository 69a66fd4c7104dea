/*
 * Requires 1 to 255 characters, so empty or null text fails.
 */
package validation

class LongTextRule(errorMessage: String) : LengthRangeRule(1, 255, errorMessage)
