/*
 * Streams the repository's service requests and drops any whose channel's last message has
 * expired. Each new request list replaces the previous per-channel message subscriptions. The
 * filtered list is emitted again whenever any channel's messages change.
 */
package galmenia.requests

import app.channel2.StatusMessage
import app.service.request.ServiceRequestRepository
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import io.reactivex.Flowable

class ActiveServiceRequestsStream(
   private val repo: ServiceRequestRepository,
   private val messagesPerChannelIdUseCase: AggregatedMessagesLoader,
   private val isMessageExpiredUseCase: RequestExpiryFilter,
): () -> Flowable<List<ServiceRequest>> {

    // keeps a request unless its latest message has expired
    private fun filterActiveRequests(requests: List<ServiceRequest>, messageLists: Array<Any?>): List<ServiceRequest> {
        return requests.filterIndexed { index, _ ->
            val messages = messageLists[index] as List<StatusMessage>
            val lastMessage = messages.lastOrNull()
            // A request whose channel has no messages at all is kept.
            when {
                lastMessage != null -> {
                    val isExpired = isMessageExpiredUseCase(lastMessage)
                    isExpired.not()
                }
                else -> true
            }
        }
    }

    override fun invoke(): Flowable<List<ServiceRequest>> {
        return repo.observe().switchMap { requests ->
            if (requests.isEmpty()) {
                // combineLatest over no sources would emit nothing, so an empty list is passed
                // straight through.
                return@switchMap Flowable.just(requests)
            }
            Flowable.combineLatest(
                requests.map { serviceRequest ->
                    messagesPerChannelIdUseCase(serviceRequest.channelId)
                }
            ) { messageLists ->
                filterActiveRequests(requests, messageLists)
            }
        }
    }
}
