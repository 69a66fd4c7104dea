/*
 * Requests the latest message for each current service request's channel, ignores the results, and
 * completes once every fetch has finished.
 */
package galmenia.requests

import app.messages.LatestMessageClient
import app.service.request.ServiceRequestManager
import io.reactivex.Completable
import io.reactivex.Flowable

class FetchLatestMessageCompletable(
    private val serviceRequestManager: ServiceRequestManager,
    private val fetchLatestMessageDelegate: LatestMessageClient
) : () -> Completable {

    /**
     * Reads the list when invoke runs, not on subscribe. An empty list completes at once, and any
     * failed fetch fails the whole result.
     */
    override fun invoke(): Completable = Flowable.fromIterable(
        serviceRequestManager.getServiceRequests()
    )
        .flatMapCompletable { request ->
            fetchLatestMessageDelegate.getLatestMessage(request.channelId)
                .flatMapCompletable { Completable.complete() }
        }
}
