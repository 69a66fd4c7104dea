/*
 * Turns a Retrofit response wrapped in a Single into its ApimResponse body, or into a
 * MessagesApiError when the HTTP request did not succeed.
 */
package app.messages

import app.apim.ApimFailedRequestException
import de.renmeno.mobile.core.apim.ApimResponse
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import io.reactivex.Single
import io.reactivex.SingleSource
import galmenia.requests.MessagesApiError
import retrofit2.Response

class ResultMapper {

    /**
     * flatMap keeps any upstream error as it is and maps only the responses that arrive.
     */
    fun mapResponse(response: Single<Response<ApimResponse<GalmeniaMessage>>>): Single<ApimResponse<GalmeniaMessage>> =
        response.flatMap(ApimResponseMapper::invoke)

    /**
     * A stateless singleton that serves as the flatMap function, so no new lambda is allocated per
     * call.
     */
    private object ApimResponseMapper : Function1<Response<ApimResponse<GalmeniaMessage>>, SingleSource<out ApimResponse<GalmeniaMessage>>> {

        override fun invoke(it: Response<ApimResponse<GalmeniaMessage>>): SingleSource<out ApimResponse<GalmeniaMessage>> {
            return if (it.isSuccessful()) {
                // The !! requires every successful response to carry a body.
                Single.just(it.body()!!)
            } else {
                // Failed requests become an error carrying the API messages and the response code
                Single.error(
                    MessagesApiError(
                        ApimFailedRequestException(it.body()?.messages ?: listOf()),
                        it.code()
                    )
                )
            }
        }

    }
}
