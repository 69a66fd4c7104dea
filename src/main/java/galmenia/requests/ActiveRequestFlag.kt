package galmenia.requests

import de.renmeno.mobile.galmenia.business.model.ChannelState
import io.reactivex.Flowable

class ActiveRequestFlag(
    private val activeRequestUseCase: ObserveRequestsUseCase,
) : () -> Flowable<Boolean> {

    /**
     * A false value means a request is present and in a ServiceChannel state.
     */
    fun loadActiveRequest(): Flowable<Boolean> =
        activeRequestUseCase.observeRequests(true)
            // true when there is no active request or its state is not a service channel
            .map { request -> !request.isPresent() || request.value?.state !is ChannelState.ServiceChannel }

    override fun invoke(): Flowable<Boolean> =
        loadActiveRequest()
}
