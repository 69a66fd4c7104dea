package galmenia.requests

import app.service.request.ServiceRequestRepository
import hj.b_2

class DeleteChannelsMessagesAction(
    private val serviceRequestRepository: ServiceRequestRepository
) : (Array<String>) -> b_2 {
    override fun invoke(channelIds: Array<String>): b_2 {
        // All given channel ids go to the repository in a single call.
        return b_2.p { serviceRequestRepository.removeChannels(channelIds) }
    }
}
