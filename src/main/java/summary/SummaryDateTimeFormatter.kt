/*
 * Formats an epoch-millisecond range in the device's default time zone as the start date followed
 * by the start and end clock times.
 */
package summary

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class SummaryDateTimeFormatter(
    private val instantDateFormatter: DateFormatter
) {

    /**
     * Hours in 24-hour form and minutes, with no seconds.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    fun formatTimeRange(startTime: Long, endTime: Long): String {
        val start =
            Instant.ofEpochMilli(startTime).atZone(ZoneId.systemDefault()).toLocalDateTime()
        val dateString = instantDateFormatter.formatLocalDate(start)
        val startTimeString = timeFormatter.format(start)
        val end =
            Instant.ofEpochMilli(endTime).atZone(ZoneId.systemDefault()).toLocalDateTime()
        val endTimeString = timeFormatter.format(end)
        // Only the start date is printed, so a range from 22:00 to 01:00 the next day reads
        // "<start date>, 22:00 - 01:00".
        return "$dateString, ${startTimeString} - $endTimeString"
    }
}
