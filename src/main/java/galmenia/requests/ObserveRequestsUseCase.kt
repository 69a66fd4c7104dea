package galmenia.requests

import app.channel2.ServiceRequestWithState
import app.feature.FeatureFlag
import hj.f_2

class ObserveRequestsUseCase(private val getAllRequestsUseCase: RequestsWithStateUseCase) {
    /**
     * Each AllRequests is reduced to its active request; forceRefresh is passed straight through.
     */
    fun observeRequests(forceRefresh: Boolean = false): f_2<FeatureFlag<ServiceRequestWithState>> =
            getAllRequestsUseCase.getRequestsWithState(forceRefresh)
                    .Y(RequestsFlowMapper)
                    .y()
}
