package app.breakdown2

/**
 * Beschreibt die ausgewählte Sprache
 */
enum class Language (val value: Int) {
	/**
	 * Value equals ordinal here, unlike some enums in this package.
	 */
	German(value = 0),
	English(value = 1)
}
