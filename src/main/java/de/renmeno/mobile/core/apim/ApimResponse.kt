/*
 * Maps a JSON reply envelope onto an RxJava Single, gated by its Success flag.
 */
package de.renmeno.mobile.core.apim

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.AdacResultMessage
import io.reactivex.Single
import app.apim.ApimFailedRequestException

@JsonClass(generateAdapter = true)
data class ApimResponse<T : Any>(
    @Json(name = "Data") val data: T,
    @Json(name = "Success") val success: Boolean,
    @Json(name = "Messages") val messages: List<AdacResultMessage>
) {
    /**
     * Success true emits data; false fails with ApimFailedRequestException carrying the reply's
     * messages, and data is dropped.
     */
    fun toResult(): Single<T> =
        success.takeIf { it }?.let { Single.just(data) }
            ?: Single.error(ApimFailedRequestException(messages))
}
