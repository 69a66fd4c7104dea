package app.breakdown2

/**
 * Beschreibt da Event der Galmenia
 */
enum class IncidentType(val value: Int) {
	/**
	 * Values start at 1, so value is ordinal plus one.
	 */
	Breakdown (value = 1),
	Accident(value = 2)
}
