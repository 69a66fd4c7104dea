package galmenia.requests

import app.channel2.ServiceRequestWithState
import common.FeatureFlag
import io.reactivex.Flowable

class ObserveRequestsUseCase(private val getAllRequestsUseCase: RequestsWithStateUseCase) {
    /**
     * Each AllRequests is reduced to its active request; forceRefresh is passed straight through.
     */
    fun observeRequests(forceRefresh: Boolean = false): Flowable<FeatureFlag<ServiceRequestWithState>> =
            getAllRequestsUseCase.getRequestsWithState(forceRefresh)
                    .map(RequestsFlowMapper)
                    .distinctUntilChanged()
}
