/*
 * Salutations, each with an integer code and an upper-case text value.
 */
package app.breakdown2

enum class Salutation (val value: Int, val text: String) {
	None(value = 0, text = "NONE"),
	Madam(value = 1, text = "FRAU"),
	Sir(value = 2, text = "HERR")
}
