package galmenia.requests

import app.channel2.Channel
import app.channel2.StatusMessage
import app.ext.applyFlowableSchedulers
import breakdown.menu.MessagesFeedWrapper
import hj.f_2

class GetServiceMessagesUseCase(
        private val getMessagesUseCase: MessageListProvider
) {

    /**
     * Keeps only messages whose serviceIdentifier equals the whole Channel; a null message list
     * gives an empty list.
     */
    private fun filterMessages(messagesFeedWrapper: MessagesFeedWrapper,
                               currentIdentifier: Channel) =
            messagesFeedWrapper.messages
                    ?.filter {
                        it.serviceIdentifier == currentIdentifier
                    } ?: emptyList()

    /**
     * History is fetched by channelId alone, so filterMessages narrows it to this Channel.
     */
    fun observeMessages(serviceIdentifier: Channel): f_2<List<StatusMessage>> =
            getMessagesUseCase.observeHistory(serviceIdentifier.channelId)
                    .Y { messagesFeed ->
                        filterMessages(messagesFeed, serviceIdentifier)
                    }
                    .applyFlowableSchedulers()
}
