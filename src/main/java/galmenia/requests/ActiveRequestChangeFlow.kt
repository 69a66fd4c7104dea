/*
 * Maps observed requests to whether one is present, emitting only when that boolean changes;
 * forceRefresh passes straight through.
 */
package galmenia.requests

import io.reactivex.Flowable

class ActiveRequestChangeFlow(
    private val activeRequestUseCase: ObserveRequestsUseCase
) {
    fun observeActiveRequest(forceRefresh: Boolean = false): Flowable<Boolean> = activeRequestUseCase
        .observeRequests(forceRefresh = forceRefresh)
        .map { it.isPresent() }
        .distinctUntilChanged()
}
