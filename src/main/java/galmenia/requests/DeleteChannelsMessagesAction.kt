/*
 * Wraps channel removal in a deferred Completable: the repository call runs on each subscription,
 * and its exceptions arrive as onError.
 */
package galmenia.requests

import app.service.request.ServiceRequestRepository
import io.reactivex.Completable

class DeleteChannelsMessagesAction(
    private val serviceRequestRepository: ServiceRequestRepository
) : (Array<String>) -> Completable {
    override fun invoke(channelIds: Array<String>): Completable {
        return Completable.fromAction { serviceRequestRepository.removeChannels(channelIds) }
    }
}
