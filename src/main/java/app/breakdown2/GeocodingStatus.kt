package app.breakdown2

/**
 * Gibt an ob das Geocoding erfolgreich war
 */
enum class GeocodingStatus (val value: Int) {
	/**
	 * Read value, not ordinal, when converting.
	 */
	None(value = 0),
	GeoCoded(value = 1),
	NotGeocoded(value = 2)
}
