package de.renmeno.mobile.core

import app.data.parcel.InstantZoned
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reads and writes [InstantZoned] as an ISO date-time with offset, e.g. 2021-03-04T10:15:30+01:00.
 */
class InstantZonedAdapter {

    @FromJson
    fun fromJson(data: String): InstantZoned = InstantZoned(ZonedDateTime.parse(data))

    @ToJson
    fun toJson(value: InstantZoned): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value.instant)
}
