/*
 * Turns an Instant into a day header label in the device's default zone. A date that falls on the
 * current or previous calendar day is wrapped in a today or yesterday string resource; any other
 * date stays as plain dd.MM text. formatDate returns only the dd.MM part.
 */
package app.di.factories

import android.content.Context
import de.renmeno.mobile.galmenia.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import java.util.Locale

/**
 * Formats day for generated days header, which should show "Today, 20.02" and "Yesterday, 19.02"
 * for the corresponding dates and "xx.xx" for all other
 */
class DayLabelFormatter(private val context: Context) {

	private val dateFormatter: DateTimeFormatter =
		DateTimeFormatter.ofPattern("dd.MM").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault())

	fun formatDayLabel(isoDate: Instant): String {
		val date = ZonedDateTime.ofInstant(isoDate, ZoneId.systemDefault()).toLocalDate()
		// LocalDate.now also uses the system default zone, so both dates are compared in the same
		// zone.
		val today = LocalDate.now()
		// The count runs from date to today. A future date gives a negative value and, like two or
		// more days back, falls to the plain date.
		val daysBetween = ChronoUnit.DAYS.between(date, today).toInt()
		val baseText = dateFormatter.format(isoDate)

		return when (daysBetween) {
			// The resource receives the dd.MM text as its format argument.
			0 -> context.getString(R.string.galmenia_active_request_label_today_group, baseText)
			1 -> context.getString(
				R.string.galmenia_active_request_label_yesterday_group, baseText
			)

			else -> baseText
		}
	}

	fun formatDate(isoDate: Instant): String {
		return dateFormatter.format(isoDate)
	}
}
