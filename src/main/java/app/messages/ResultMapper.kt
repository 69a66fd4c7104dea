package app.messages

import app.apim.ApimFailedRequestException
import de.renmeno.mobile.core.apim.ApimResponse
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import hj.u_2
import hj.y_2
import galmenia.requests.MessagesApiError
import qt.m_2

internal class ResultMapper {

    fun mapResponse(response: u_2<m_2<ApimResponse<GalmeniaMessage>>>): u_2<ApimResponse<GalmeniaMessage>> =
        response.l(ApimResponseMapper)

    /**
     * A stateless singleton, so every mapResponse call reuses this one instance.
     */
    private object ApimResponseMapper : Function1<m_2<ApimResponse<GalmeniaMessage>>, y_2<out ApimResponse<GalmeniaMessage>>> {

        override fun invoke(it: m_2<ApimResponse<GalmeniaMessage>>): y_2<out ApimResponse<GalmeniaMessage>> {
            return if (it.e()) {
                // The !! throws a NullPointerException if a() returns null on this branch, instead
                // of producing a MessagesApiError.
                u_2.p(it.a()!!)
            } else {
                // Failed requests become an error carrying the API messages and the response code
                u_2.j(
                    MessagesApiError(
                        ApimFailedRequestException(it.a()?.messages ?: listOf()),
                        it.b()
                    )
                )
            }
        }

    }
}
