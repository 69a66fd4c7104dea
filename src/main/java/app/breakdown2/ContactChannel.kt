/*
 * Enumerates contact channels, each paired with a fixed integer code.
 */
package app.breakdown2

enum class ContactChannel(val value: Int) {
	None (value = 0),
	Email(value = 1),
	Sms(value = 2)
}
