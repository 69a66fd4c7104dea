/*
 * Combines the active service requests with each request's channel messages into AllRequests: one
 * active request plus the rest. The request stream drives the outer switchMap. For each request
 * list, one message stream per request is resolved to a state and merged with combineLatest. A new
 * list or any new feed recomputes the whole result.
 */
package galmenia.requests

import app.channel2.AllRequests
import app.channel2.ServiceRequestWithState
import app.channel2.toServiceRequestWithState
import breakdown.menu.MessagesFeedWrapper
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import de.renmeno.mobile.galmenia.business.model.ChannelState
import io.reactivex.Flowable

class RequestsWithStateUseCase(
    private val getMessagesUseCase: MessageListProvider,
    private val serviceRequestRequestStreamUseCase: ActiveServiceRequestsStream,
    private val requestStateUseCase: RequestStateResolver,
) {

    fun getRequestsWithState(forceRefresh: Boolean = false): Flowable<AllRequests> {

        // forceRefresh selects observeMessages for the channel; the default selects
        // observeHistory.
        return flatMapRequests { serviceRequest ->
            when (forceRefresh) {
                true -> getMessagesUseCase.observeMessages(serviceRequest.channelId)
                false -> getMessagesUseCase.observeHistory(serviceRequest.channelId)
            }
        }
    }

    private fun flatMapRequests(messageUseCase: (ServiceRequest) -> Flowable<MessagesFeedWrapper>): Flowable<AllRequests> {
        // switchMap cancels the inner streams from an earlier request list when a new list
        // arrives.
        return serviceRequestRequestStreamUseCase().switchMap { requests ->
            mapRequests(requests, messageUseCase)
        }
    }

    private fun mapRequests(
        requests: List<ServiceRequest>,
        messageUseCase: (ServiceRequest) -> Flowable<MessagesFeedWrapper>
    ): Flowable<AllRequests> {
        return when {
            requests.isEmpty() -> {
                Flowable.just(
                    AllRequests.EMPTY
                )
            }

            else -> {
                // combineLatest emits only after every request's feed has emitted at least once,
                // then again on each change. distinctUntilChanged drops feeds that resolve to the
                // same request and state as before.
                Flowable.combineLatest(
                    requests.map { serviceRequest ->
                        messageUseCase(serviceRequest)
                            .map { feed ->
                                serviceRequest.toServiceRequestWithState(
                                    requestStateUseCase.resolve(
                                        serviceRequest = serviceRequest,
                                        messageFeedWrapper = feed
                                    )
                                )
                            }
                            .distinctUntilChanged()
                    }
                ) { allRequests: Array<Any?> ->
                    allRequests.map { it as ServiceRequestWithState }
                        .sortedByDescending { it.serviceRequest.sentTime }
                        .let { list ->
                            // the newest request that is still a service channel is the active one
                            val activeRequest = list.find { it.state is ChannelState.ServiceChannel }
                            // Example: sorted newest first as A Completed, B WithMap, C WithMap,
                            // this gives active B with others A and C. With no ServiceChannel, the
                            // active request is null and setOfNotNull is empty, so every request
                            // stays in the list.
                            AllRequests(activeRequest, list - setOfNotNull(activeRequest))
                        }
                }
            }
        }
    }

}
