/*
 * Rates road safety as an enum with integer codes 0 to 2.
 */
package app.breakdown2

enum class RoadSafetyLevel(val value: Int) {
	None(value = 0),
	Standard(value = 1),
	Dangerous(value = 2)
}
