package galmenia.requests

import de.renmeno.mobile.galmenia.business.model.ChannelState
import hj.f_2

class ActiveRequestFlag(
    private val activeRequestUseCase: ObserveRequestsUseCase,
) : () -> f_2<Boolean> {

    /**
     * A false value means a request is present and in a ServiceChannel state.
     */
    fun loadActiveRequest(): f_2<Boolean> =
        activeRequestUseCase.observeRequests(true)
            // true when there is no active request or its state is not a service channel
            .Y { request -> !request.isPresent || request.value.state !is ChannelState.ServiceChannel }

    override fun invoke(): f_2<Boolean> =
        loadActiveRequest()
}
