package app.di.factories

import et.e_2
import et.h_2

/**
 * Pending, Unknown and Unavailable carry no times; the others carry their start/end or exact time.
 */
sealed class PickupTime {
	object Pending : PickupTime()
	object Unknown : PickupTime()
	object Unavailable : PickupTime()
	data class Scheduled(val startTime: e_2, val endTime: e_2) : PickupTime()
	data class Estimated(val startTime: h_2, val endTime: h_2) : PickupTime()
	data class Exact(val pickupTime: h_2) : PickupTime()
}
