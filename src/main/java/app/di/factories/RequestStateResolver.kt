/*
 * Holds pickup-timing inputs that callers set one at a time, and turns them into a PickupTime on
 * every resolveState call. The setters only store values, and the result always reflects the
 * latest ones. The checks follow a fixed order: pending callback, then unknown, exact, estimated,
 * scheduled and unavailable.
 */
package app.di.factories

import app.channel2.EtaInfo
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * This class tracks changes that happen and selects the current state.
 */
class RequestStateResolver(
    private val timeZoneId: ZoneId = ZoneId.systemDefault(),
    private val waitingForCallbackEvaluator: () -> Boolean
) {

    private var startTime: Instant? = null
    private var activeTrip: EtaInfo? = null
    private var hasDepartureTime = false
    private var hasArrivalTime = false
    private var departure: Instant? = null
    private var arrival: Instant? = null
    private var hasExtra = false

    fun resolveState(): PickupTime {
        // The evaluator runs on every call and overrides all stored data.
        if (waitingForCallbackEvaluator()) {
            return PickupTime.Pending
        }
        val start = startTime
        val eta = activeTrip
        val leaveTime = departure
        val arrivalTime = arrival
        val hasTrippedTimers = hasDepartureTime || hasArrivalTime || hasExtra
        val hasTimeRange = leaveTime != null && arrivalTime != null
        val calculatedEta = eta != null && eta.isCalculated

        return when {
            // Example: hasDepartureTime is true, departure is set, arrival is null and there is no
            // eta, so the result is Unknown. A calculated eta skips this branch and gives Exact.
            hasTrippedTimers && !hasTimeRange && !calculatedEta -> PickupTime.Unknown
            eta != null && eta.isCalculated -> PickupTime.Exact(
                eta.instant.truncateToMinutes(zoneId = timeZoneId)
            )
            // Reached only when the eta exists but is not calculated. Both ends are truncated to
            // minutes in timeZoneId.
            start != null && eta != null -> PickupTime.Estimated(
                start.truncateToMinutes(zoneId = timeZoneId),
                eta.instant.truncateToMinutes(zoneId = timeZoneId)
            )
            // requireNotNull cannot fail here, because hasTimeRange already checked both locals
            // for null.
            hasTimeRange -> PickupTime.Scheduled(requireNotNull(leaveTime), requireNotNull(arrivalTime))
            else -> PickupTime.Unavailable
        }
    }


    fun setStartTime(dataTime: Instant?) {
        startTime = dataTime
    }

    fun setExtra(extra: Boolean) {
        hasExtra = extra
    }

    fun setArrival(dataTime: Instant?) {
        arrival = dataTime
    }

    fun setDeparture(dataTime: Instant?) {
        departure = dataTime
    }

    fun setActiveTrip(dataTime: EtaInfo?) {
        activeTrip = dataTime
    }

    fun setHasDepartureTime(flag: Boolean) {
        hasDepartureTime = flag
    }

    fun setHasArrivalTime(flag: Boolean) {
        hasArrivalTime = flag
    }
}
