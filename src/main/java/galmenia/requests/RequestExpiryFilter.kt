/*
 * Predicate that reports whether a timed message's request has expired, using a 30-day window in
 * release builds and 60 minutes otherwise.
 */
package galmenia.requests

import app.channel2.SendTimed
import app.config.CoreConfigManager
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class RequestExpiryFilter (
	private val configManager: CoreConfigManager
) : (SendTimed) -> Boolean {
	
	val requestExpiry: Duration
		get() {
			return if (configManager.isRelease()) REQUEST_EXPIRY_30_DAYS else REQUEST_EXPIRY_1_HOUR
		}
	
	override fun invoke(statusMessage: SendTimed): Boolean {
		val now = Instant.now()
		val expiryInstant = statusMessage.timestamp.plus(requestExpiry)
		// Example (non-release): a timestamp of 10:00 gives an expiry of 11:00, so at 11:01 this
		// returns true.
		return expiryInstant < now
	}
	
	companion object {
		private val REQUEST_EXPIRY_30_DAYS = Duration.ofDays(30)
		private val REQUEST_EXPIRY_1_HOUR = Duration.ofMinutes(60)
	}
}
