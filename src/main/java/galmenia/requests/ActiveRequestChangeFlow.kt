package galmenia.requests

import hj.f_2

class ActiveRequestChangeFlow(
    private val activeRequestUseCase: ObserveRequestsUseCase
) {
    /**
     * forceRefresh is passed straight through; each emission is reduced to isEnabled().
     */
    fun observeActiveRequest(forceRefresh: Boolean = false): f_2<Boolean> = activeRequestUseCase
        .observeRequests(forceRefresh = forceRefresh)
        .Y { it.isEnabled() }
        .y()
}
