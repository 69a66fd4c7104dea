package galmenia.requests

import hj.f_2
import app.channel2.ServiceRequestWithState
import servicerequest.ServiceRequests

class RequestListProvider(
    private val getAllRequestsUseCase: RequestsWithStateUseCase,
) {

    /**
     * Callers only ever receive the inactive requests from the full list.
     */
    fun loadRequests(): f_2<List<ServiceRequestWithState>> =
        getAllRequestsUseCase.getRequestsWithState()
            .Y(ServiceRequests::inactiveRequests)
}
