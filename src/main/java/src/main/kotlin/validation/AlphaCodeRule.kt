/*
 * Accepts zero to three uppercase letters, including Ä, Ö and Ü. Empty text passes.
 */
package validation

class AlphaCodeRule(errorMessage: String) : RegexRule("^[A-ZÄÖÜ]{0,3}$", errorMessage)
