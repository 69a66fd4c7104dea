/*
 * Derives a channel state for one service request from the actions in its message feed. Any
 * finishing action marks the channel finished; otherwise it stays a service channel with a map.
 */
package galmenia.requests

import app.channel2.RequestState
import breakdown.menu.MessagesFeedWrapper
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import de.renmeno.mobile.galmenia.business.model.ChannelState

class RequestStateResolver {

    fun resolve(
        serviceRequest: ServiceRequest,
        messageFeedWrapper: MessagesFeedWrapper,
    ): ChannelState {

        // A null message list counts as empty and so resolves to WithMap.
        val statusMessageList = messageFeedWrapper.messages.orEmpty()


        val hasRejectedMessage =
            statusMessageList.any { it.action == RequestState.Rejected }

        // The checks run in a fixed order, so the first matching action wins. A feed with both
        // Complete and Rejected resolves to Rejected, and UserCancelled beats ServerCanceled.
        if (hasRejectedMessage) {
            return ChannelState.FinishedState.Rejected(serviceRequest.channelId)
        }

        val hasUserCancelledMessage = statusMessageList.any { it.action == RequestState.UserCancelled }

        if (hasUserCancelledMessage) {
            return ChannelState.FinishedState.UserCancelled(serviceRequest.channelId)
        }

        val hasServerCancelledMessage =
            statusMessageList.any { it.action == RequestState.ServerCanceled }

        if (hasServerCancelledMessage) {
            return ChannelState.FinishedState.ServerCancelled(serviceRequest.channelId)
        }

        val hasCompletedMessage = statusMessageList.any { it.action == RequestState.Complete }

        if (hasCompletedMessage) {
            return ChannelState.FinishedState.Completed(serviceRequest.channelId)
        }

        return ChannelState.ServiceChannel.WithMap(serviceRequest.channelId)
    }
}
