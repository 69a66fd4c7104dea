package galmenia.requests

import app.availability.AvailabilityState
import app.messages.MessageStateHolder
import hj.f_2

class AllRequestsWithFallback(
    private val messageApiErrorInteractor: MessageStateHolder,
    private val getAllRequestsUseCase: RequestsWithStateUseCase
) {
    fun observeRequestsState(): f_2<AvailabilityState> = getAllRequestsUseCase.getRequestsWithState()
        .L { allRequests ->
            when {
                // With no requests the service counts as available, ignoring any stored error
                // state.
                allRequests.isEmpty() -> f_2.X(AvailabilityState.Available)
                else -> messageApiErrorInteractor.state
            }
        }
}
