package de.renmeno.mobile.galmenia.ui.messages

import app.channel2.Channel
import app.channel2.StatusMessage
import io.reactivex.Flowable
import galmenia.requests.MessageListProvider

class ServiceMessagesFlow(
    private val getMessagesUseCase: MessageListProvider,
) {

    // Emits the message of the given service from each feed update, skipping feeds without it.
    fun observeMessages(serviceIdentifier: Channel.Composite): Flowable<StatusMessage> =
        getMessagesUseCase.observeHistory(
            channelId = serviceIdentifier.channelId
        ).flatMap { feed ->
            feed.messages?.firstOrNull { it.serviceIdentifier == serviceIdentifier }?.let {
                // Feeds lacking this service emit nothing. distinctUntilChanged then drops
                // messages equal to the last one emitted.
                Flowable.just(it)
            } ?: Flowable.empty()
        }.distinctUntilChanged()
}
