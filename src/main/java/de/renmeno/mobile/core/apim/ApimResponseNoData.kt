/*
 * Maps a JSON reply envelope without a payload onto an RxJava Completable, gated by its Success
 * flag.
 */
package de.renmeno.mobile.core.apim

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.AdacResultMessage
import io.reactivex.Completable
import app.apim.ApimFailedRequestException

@JsonClass(generateAdapter = true)
data class ApimResponseNoData(
    @Json(name = "Success") val success: Boolean,
    @Json(name = "Messages") val messages: List<AdacResultMessage>
) {
    /**
     * False fails with ApimFailedRequestException holding the messages, so callers see only
     * completion or that error.
     */
    fun toResult(): Completable =
        success.takeIf { it }?.let { Completable.complete() }
            ?: Completable.error(ApimFailedRequestException(messages))
}
