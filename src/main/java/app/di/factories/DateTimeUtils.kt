/*
 * Converts between Instant and ISO date-time text. Both functions return null when the library
 * throws DateTimeException.
 */
package app.di.factories

import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZoneId
import java.util.Locale

/**
 * The zone override is what lets a zone-less Instant be formatted; the output then carries the
 * offset and zone id.
 */
private val timeFormatter = DateTimeFormatter.ISO_DATE_TIME.withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault())

fun Instant.formatOrNull(formatter: DateTimeFormatter = timeFormatter) = try {
	formatter.format(this)
} catch (error: org.threeten.bp.DateTimeException) {
	null
}

/**
 * The text must include an offset or zone; without one no Instant can be formed and the result is
 * null.
 */
fun String.parseIsoOrNull(): Instant? = try {
	Instant.from(DateTimeFormatter.ISO_DATE_TIME.parse(this))
} catch (error: org.threeten.bp.DateTimeException) {
	null
}
