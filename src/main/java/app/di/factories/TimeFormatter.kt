/*
 * Formats an Instant as 24-hour HH:mm text. The locale and zone are captured when the formatter is
 * built, and the zone override is what lets a zone-less Instant be formatted.
 */
package app.di.factories

import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZoneId
import java.util.Locale

class TimeFormatter {

	private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
		.withLocale(Locale.getDefault())
		.withZone(ZoneId.systemDefault())

	fun formatTime(isoDate: Instant): String {
		return formatter.format(isoDate)
	}
}
