/*
 * Lists the pickup time states. Three of them carry no time. Scheduled holds a window of Instants,
 * Estimated a window of zone-less local times, and Exact a single local time.
 */
package app.di.factories

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime

sealed class PickupTime {
	object Pending : PickupTime()
	object Unknown : PickupTime()
	object Unavailable : PickupTime()
	data class Scheduled(val startTime: Instant, val endTime: Instant) : PickupTime()
	data class Estimated(val startTime: LocalDateTime, val endTime: LocalDateTime) : PickupTime()
	data class Exact(val pickupTime: LocalDateTime) : PickupTime()
}
