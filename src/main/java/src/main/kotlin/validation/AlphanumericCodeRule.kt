/*
 * Accepts up to seven uppercase letters, digits, Ä, Ö or Ü. Empty text passes.
 */
package validation

class AlphanumericCodeRule(errorMessage: String) : RegexRule("^[A-Z0-9ÄÖÜ]{0,7}$", errorMessage)
