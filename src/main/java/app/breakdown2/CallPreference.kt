package app.breakdown2

/**
 * Beschreibt da Rückruf Event
 */
enum class CallPreference(val value: Int) {
	/**
	 * Values start at 1, so value is ordinal plus one.
	 */
	VoiceCallFollowing (value = 1),
	RequestForCallBack(value = 2),
	NoCall (value = 3)
}
