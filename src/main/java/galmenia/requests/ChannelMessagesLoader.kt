package galmenia.requests

import app.channel2.StatusMessage
import app.di.factories.ChannelMessagesCache
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import dagger.Lazy

/**
 * Loading mechanism for [StatusMessage] items in a given channel.
 *
 * The items are accumulated into one list, ordered by timestamp, newest first.
 */
class AggregatedMessagesLoader(
    private val messageDataProviderRepository: Lazy<ChannelMessagesCache>
) : (String) -> Flowable<List<StatusMessage>> {

    override operator fun invoke(channelId: String): Flowable<List<StatusMessage>> = messageDataProviderRepository.get()
        .getChannelMessages(channelId)
        .messagesFlow
        .scan(emptyList<StatusMessage>()) { list, message -> list + message }
        .debounce(50, TimeUnit.MILLISECONDS)
        .map {
            // Ordered by sentInstant, newest first.
            it.sortedByDescending(StatusMessage::sentInstant)
                .toList()
        }
}
