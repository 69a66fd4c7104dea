/*
 * Maps Instant to epoch milliseconds for Moshi: reads them from a JSON string, writes a JSON
 * number.
 */
package de.renmeno.mobile.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant

class InstantAdapter {
    /**
     * A string that is not a whole number makes toLong throw NumberFormatException.
     */
    @FromJson
    fun fromJson(data: String): Instant = Instant.ofEpochMilli(data.toLong())

    @ToJson
    fun toJson(instant: Instant): Long = instant.toEpochMilli()
}
