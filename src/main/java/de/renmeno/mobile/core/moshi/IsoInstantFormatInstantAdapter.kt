package de.renmeno.mobile.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

/**
 * ISO Instant adapter.
 *
 * This JsonAdapter can only be used to parse ISO-formatted instants (e.g. 2019-10-21T07:10:00Z).
 * In particular, it will fail on long formats (e.g. Milliseconds).
 */
class IsoInstantFormatInstantAdapter {

    private val formatter = DateTimeFormatter.ISO_INSTANT

    @FromJson
    @IsoInstant
    fun fromJson(data: String): Instant = Instant.from(formatter.parse(data))

    @ToJson
    fun toJson(@IsoInstant instant: Instant): String = formatter.format(instant)
}
