package galmenia.requests

import app.channel2.Channel
import app.channel2.StatusMessage
import app.ext.applySchedulers
import breakdown.menu.MessagesFeedWrapper
import io.reactivex.Flowable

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
    fun observeMessages(serviceIdentifier: Channel): Flowable<List<StatusMessage>> =
            getMessagesUseCase.observeHistory(serviceIdentifier.channelId)
                    .map { messagesFeed ->
                        filterMessages(messagesFeed, serviceIdentifier)
                    }
                    .applySchedulers()
}
