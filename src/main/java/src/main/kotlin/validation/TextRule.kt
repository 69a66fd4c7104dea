/*
 * Allows letters, digits, whitespace and % & # , . ; : -, checking only the first thirty
 * characters.
 */
package validation

class TextRule(errorMessage: String) : RegexRule("[\\p{L}0-9%&#,\\.;:\\s-]*", errorMessage, 30)
