package summary

import et.e_2
import et.q_2
import gt.b_2

class SummaryDateTimeFormatter(
    private val instantDateFormatter: DateFormatter
) {

    private val timeFormatter = b_2.h("HH:mm")

    fun formatTimeRange(startTime: Long, endTime: Long): String {
        val start =
            e_2.J(startTime).w(q_2.z()).I()
        // The date is taken only from the start, so a range that ends on a later day still shows
        // just the start date.
        val dateString = instantDateFormatter.formatLocalDate(start)
        val startTimeString = timeFormatter.b(start)
        val end =
            e_2.J(endTime).w(q_2.z()).I()
        val endTimeString = timeFormatter.b(end)
        return "$dateString, ${startTimeString} - $endTimeString"
    }
}
