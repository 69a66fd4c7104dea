/*
 * Narrows the stream of all requests with state to their inactive requests, emitting one list per
 * upstream update.
 */
package galmenia.requests

import app.channel2.AllRequests
import io.reactivex.Flowable
import app.channel2.ServiceRequestWithState

class RequestListProvider(
    private val getAllRequestsUseCase: RequestsWithStateUseCase,
) {

    fun loadRequests(): Flowable<List<ServiceRequestWithState>> =
        getAllRequestsUseCase.getRequestsWithState()
            .map(AllRequests::inactiveRequests)
}
