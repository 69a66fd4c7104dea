/*
 * Turns the request list into an availability state: an empty list gives Available, otherwise the
 * message error holder's state is mirrored, and switchMap drops the previous inner stream on each
 * new list.
 */
package galmenia.requests

import app.availability.AvailabilityState
import app.messages.MessageStateHolder
import io.reactivex.Flowable

class AllRequestsWithFallback(
    private val messageApiErrorInteractor: MessageStateHolder,
    private val getAllRequestsUseCase: RequestsWithStateUseCase
) {
    fun observeRequestsState(): Flowable<AvailabilityState> = getAllRequestsUseCase.getRequestsWithState()
        .switchMap { allRequests ->
            when {
                allRequests.isEmpty -> Flowable.just(AvailabilityState.Available)
                else -> messageApiErrorInteractor.state
            }
        }
}
