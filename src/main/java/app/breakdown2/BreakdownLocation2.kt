package app.breakdown2

/**
 * Beschreibt die Panne näher
 */
enum class BreakdownLocation2(val value: Int) {
	/**
	 * Values start at 1, so value is ordinal plus one.
	 */
	PanneInland(value = 1),
	PanneAusland(value = 2),
}
