/*
 * Lists client platforms with integer codes; All uses -1, the others count from zero.
 */
package app.breakdown2

/**
 * Beschreibt die verwendete Plattform
 */
enum class Platform (val value: Int) {
	All(value = -1),
	IOS(value = 0),
	Android(value = 1),
	WindowsPhone(value = 2),
	Blackberry(value = 3),
	MobileWeb(value = 4),
	ADACde(value = 5)
}
