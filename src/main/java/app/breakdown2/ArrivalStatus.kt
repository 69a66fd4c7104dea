package app.breakdown2

/**
 * Beschreibt den Fortschritt der Galmenia
 */
enum class ArrivalStatus(val value: Int) {
	/**
	 * Read value, not ordinal, when converting.
	 */
	None(value = 0),
	AnkunftPannenhelfer(value = 1)
}
