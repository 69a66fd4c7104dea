/*
 * Fetches one message by channel id and message id from the remote MessagesService. Its result
 * goes through the shared ResultMapper, so failures arrive as MessagesApiError signals.
 */
package app.messages

import app.apim.ServiceFactory
import app.ext.lazyUnsafe
import de.renmeno.mobile.core.apim.ApimResponse
import de.renmeno.mobile.galmenia.apil.messages.MessagesService
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import io.reactivex.Single
import retrofit2.Response

class SingleMessageClient(
    private val retrofitBuilder: ServiceFactory,
    private val resultMapper: ResultMapper
) {

    /**
     * The service is created lazily on the first request, not when the client is constructed.
     */
    private val service: MessagesService by lazyUnsafe {
        retrofitBuilder.createService(MessagesService::class.java)
    }

    private fun mapResult(response: Single<Response<ApimResponse<GalmeniaMessage>>>): Single<ApimResponse<GalmeniaMessage>> = resultMapper.mapResponse(response)

    fun getMessage(channelId: String, messageId: Int): Single<ApimResponse<GalmeniaMessage>> = mapResult(service.getMessage(channelId, messageId))
}
