/*
 * Computes and validates a time slot relative to a reference time. Setting referenceTime resets
 * day, setting day recomputes startTime, and setting startTime recomputes endTime, so each
 * assignment overwrites the fields below it. The default start is the reference rounded up to a
 * half hour plus minDelay, moved to the next midnight when the shortest slot would cross one.
 * isSlotValid checks caller-edited fields against these bounds.
 */
package schedule

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit

class TimeSlot(
    private val minDelay: Duration = Duration.of(1L, ChronoUnit.HOURS),
    private val minDuration: Duration = Duration.of(2L, ChronoUnit.HOURS),
    private val maxDuration: Duration = Duration.of(6L, ChronoUnit.HOURS)
) {
    var referenceTime: LocalDateTime = LocalDateTime.now()
        set(value) {
            field = value
            day = value.toLocalDate()
        }

    /**
     * Initializers run in declaration order and bypass the setters, so day, startTime and endTime
     * must stay below the fields they read.
     */
    var day = referenceTime.toLocalDate()
        set(value) {
            field = value
            startTime = computeStartTime()
        }

    var startTime: LocalDateTime = computeStartTime()
        set(value) {
            field = value
            endTime = computeEndTime()
        }

    var endTime: LocalDateTime = computeEndTime()

    private fun roundedNow(): LocalDateTime {
        return roundToSlot(referenceTime)
    }

    private fun adjustedDuration(startTime: LocalDateTime): Duration {
        // Trims the slot at midnight: a 21:00 start with the 6h maximum ends at 03:00, which is 3h
        // past midnight, so 3h is returned; a slot ending exactly at midnight keeps 6h.
        val endOfSlot = startTime.plus(maxDuration)
        val nextDay = startTime.dayOfMonth != endOfSlot.dayOfMonth
        return when (nextDay) {
            true -> endOfSlot.toLocalDate().atStartOfDay()
                .let { Duration.between(it, endOfSlot) }
                .let { maxDuration.minus(it) }
            false -> maxDuration
        }
    }

    // Rounds up to the next full or half hour.
    private fun roundToSlot(localTimeDate: LocalDateTime): LocalDateTime {
        // For example, 10:07 gains 23 minutes to reach 10:30 and 10:45 gains 15 to reach 11:00;
        // truncation then drops seconds, so 10:00:40 stays 10:00.
        val offset = localTimeDate.minute.toLong().let { minute ->
            when (minute) {
                0L -> 0L
                in 1..30 -> 30 - minute
                else -> 60 - minute
            }
        }
        return localTimeDate
            .plus(offset, ChronoUnit.MINUTES)
            .truncatedTo(ChronoUnit.MINUTES)
    }

    // True when the shortest slot ends on another day, unless it ends exactly at midnight.
    private fun spansDayChange(startTime: LocalDateTime): Boolean {
        val endTime: LocalDateTime = startTime.plus(minDuration)
        // With the 2h default, a 23:00 start ends at 01:00 and counts as a day change, while a
        // 22:00 start ends at midnight and does not.
        return startTime.dayOfMonth != endTime.dayOfMonth && endTime.toLocalTime() != LocalTime.MIDNIGHT
    }

    fun computeStartTime(): LocalDateTime {
        return when {
            // Clamps to midnight of the chosen day when the earliest start falls on an earlier
            // day; an earliest start later than that is kept unchanged.
            computeEarliestStart().isBefore(day.atStartOfDay()) -> day.atStartOfDay()
            else -> computeEarliestStart()
        }
    }

    fun computeEarliestStart(): LocalDateTime {
        return roundedNow()
            .plus(minDelay)
            .let { startTime ->
                when (spansDayChange(startTime)) {
                    // For example, a reference of 21:40 rounds to 22:00, and adding 1h gives
                    // 23:00; a 2h slot from there would end at 01:00, so the start moves to the
                    // next midnight.
                    true -> startTime.plusDays(1).toLocalDate().atStartOfDay()
                    else -> startTime
                }
            }
    }

    fun computeEndTime(): LocalDateTime {
        return startTime.plus(minDuration)
    }

    fun computeNextStart(): LocalDateTime {
        return startTime.plus(calculateDuration())
    }

    fun computeMinimumStart(): LocalDateTime {
        // Latest start that still fits the shortest slot within the day: the next midnight minus
        // minDuration, which is 22:00 with the 2h default.
        return day
            .plusDays(1)
            .atStartOfDay()
            .minus(minDuration)
    }

    fun calculateDuration(): Duration {
        return adjustedDuration(startTime)
    }

    /**
     * Rejects a slot whose day lies before the reference date, or whose start is earlier than
     * computeStartTime or later than computeMinimumStart. It also rejects an end earlier than
     * minDuration after the start or later than the trimmed duration, and any start or end off the
     * full or half hour.
     */
    fun isSlotValid(): Boolean {
        if (day.isBefore(referenceTime.toLocalDate())) return false

        if (startTime.isBefore(computeStartTime())) return false

        if (startTime.isAfter(computeMinimumStart())) return false

        if (endTime.isBefore(computeEndTime())) return false

        if (endTime.isAfter(computeNextStart())) return false

        if (startTime.minute !in allowedMinutes) return false

        return endTime.minute in allowedMinutes
    }

    companion object {

        /**
         * Minutes a slot edge may fall on, matching the roundToSlot grid.
         */
        private val allowedMinutes = setOf(0, 30)

    }
}
