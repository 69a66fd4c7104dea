/*
 * Retrofit interface for notification messages of one channel, fetching either the latest message
 * or one by numeric id with the same auth and Accept headers. Results arrive wrapped in Retrofit's
 * Response, so a non-2xx status is delivered with its code instead of failing the Single.
 */
package de.renmeno.mobile.galmenia.apil.messages

import de.renmeno.mobile.core.apim.ApimResponse
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface MessagesService {
    @GET("apil/api/notification/channels/{channelId}/messages/latest")
    @Headers("ADDITIONAL_AUTH_TYPE:APIM_USER", "AUTH_TYPE:TECHNICAL_USER", "Accept: application/json")
    fun getLatestMessage(@Path("channelId") channelId: String):
            Single<Response<ApimResponse<GalmeniaMessage>>>

    @GET("apil/api/notification/channels/{channelId}/messages/{MessageId}")
    @Headers("ADDITIONAL_AUTH_TYPE:APIM_USER", "AUTH_TYPE:TECHNICAL_USER", "Accept: application/json")
    fun getMessage(@Path("channelId") channelId: String, @Path("MessageId") messageId: Int):
            Single<Response<ApimResponse<GalmeniaMessage>>>
}
