package breakdown.info

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Rounds the minutes up to the next half or full hour and truncates to minutes.
 */
fun LocalDateTime.roundUpToHalfHour(): LocalDateTime = this
    .plus(
        when {
            this.minute == 0 -> 0
            // For example, 17 adds 13 to reach 30, 30 adds nothing, and 45 adds 15 to reach the
            // full hour.
            this.minute in 1.rangeTo(30) -> (30 - this.minute).toLong()
            else -> (60 - this.minute).toLong()
        },
        ChronoUnit.MINUTES
    )
    .truncatedTo(ChronoUnit.MINUTES)
