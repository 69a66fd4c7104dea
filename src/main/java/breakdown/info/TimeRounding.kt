package breakdown.info

import et.g_2
import jt.b_2

/**
 * Rounds the minutes up to the next half or full hour and truncates to minutes.
 */
fun g_2.roundUpToHalfHour(): g_2 = this
    .q(
        when {
            this.Y() == 0 -> 0
            // For example, 17 adds 13 to reach 30, 30 adds nothing, and 45 adds 15 to reach the
            // full hour.
            this.Y() in 1.rangeTo(30) -> (30 - this.Y()).toLong()
            else -> (60 - this.Y()).toLong()
        },
        b_2.MINUTES
    )
    .w0(b_2.MINUTES)
