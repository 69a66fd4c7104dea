package de.renmeno.mobile.core

import app.data.parcel.InstantCet
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reads and writes [InstantCet] as an ISO local date-time in central European time, e.g.
 * 2021-03-04T10:15:30.
 */
class InstantCetAdapter {

    private val zone = ZoneId.of("CET")

    @FromJson
    fun fromJson(data: String): InstantCet = InstantCet(LocalDateTime.parse(data).atZone(zone).toInstant())

    @ToJson
    fun toJson(value: InstantCet): String = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value.instant.atZone(zone))
}
