/*
 * One formatter serves both methods. Its fixed zone is what lets an Instant, which has no date
 * fields of its own, be printed. A LocalDateTime is printed from its own fields.
 */
package summary

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats dates as "dd.MM.yyyy"; instants are taken in the device's zone.
 */
class DateFormatter {

    private val dateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd.MM.yyyy").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault())

    fun formatDate(instant: Instant): String = dateFormatter.format(instant)

    fun formatLocalDate(date: LocalDateTime): String = dateFormatter.format(date)
}
