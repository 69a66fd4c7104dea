/*
 * Moshi adapter that converts ZonedDateTime to and from ISO-8601 text; both methods are
 * synchronized on the adapter instance.
 */
package de.renmeno.mobile.core

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

import java.text.ParseException

class DateAdapter {

    /**
     * Accepts a local date-time followed by an optional offset, either in the +01:00 or Z form or
     * in the +0100 form. Text without an offset is read in UTC.
     */
    private val formatter = DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .optionalStart()
            .appendOffsetId()
            .optionalEnd()
            .optionalStart()
            .appendPattern("Z")
            .optionalEnd()
            .toFormatter()
            .withZone(ZoneId.of("UTC"))

    @Synchronized
    @ToJson
    fun dateToJson(d: ZonedDateTime): String = d.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.of("UTC")))

    @Synchronized
    @FromJson
    @Throws(ParseException::class)
    fun jsonToDate(s: String): ZonedDateTime = ZonedDateTime.parse(s, formatter)
}
