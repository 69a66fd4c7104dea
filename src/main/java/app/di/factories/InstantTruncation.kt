package app.di.factories

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/** Converts this instant to the given time zone and truncates the result to whole minutes. */
fun Instant.truncateToMinutes(zoneId: ZoneId): LocalDateTime =
    this.atZone(zoneId)
        .toLocalDateTime()
        .truncatedTo(ChronoUnit.MINUTES)
