/*
 * Streams secondary service messages for a channel state, but only when that state is a service
 * channel.
 */
package galmenia.requests

import app.channel2.SecondaryServiceMessage
import app.services.ServiceItemsProvider
import de.renmeno.mobile.galmenia.business.model.ChannelState
import io.reactivex.Flowable

class SecondaryServiceMessagesUseCase(
    private val getLatestSecondaryServicesMessageUseCase: ServiceItemsProvider,
) {

    fun getSecondaryServiceMessages(
        serviceRequestState: ChannelState
    ): Flowable<List<SecondaryServiceMessage>> {

        val channelId = (serviceRequestState as? ChannelState.ServiceChannel)?.channelId

        // An error from either branch is replaced by one empty list, after which the stream
        // completes.
        return when {
            channelId == null -> {
                // Any other state yields a stream that completes without emitting.
                Flowable.empty()
            }
            else -> {
                getLatestSecondaryServicesMessageUseCase.observeServiceItems(channelId).map<List<SecondaryServiceMessage>> { it }
            }
        }.onErrorReturnItem(emptyList())
    }
}
