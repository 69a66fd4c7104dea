package galmenia.requests

import app.channel2.StatusMessage
import app.di.factories.ChannelMessagesCache
import hj.f_2
import java.util.concurrent.TimeUnit
import wa.a_2

/**
 * Loading mechanism for [StatusMessage] items in a given channel.
 *
 * The items are accumulated into one list, ordered by timestamp, newest first.
 */
class AggregatedMessagesLoader(
    private val messageDataProviderRepository: a_2<ChannelMessagesCache>
) : (String) -> f_2<List<StatusMessage>> {

    override operator fun invoke(channelId: String): f_2<List<StatusMessage>> = messageDataProviderRepository.get()
        .getChannelMessages(channelId)
        .E()
        .k0(emptyList<StatusMessage>(), List<StatusMessage>::plus)
        .t(50, TimeUnit.MILLISECONDS)
        .Y {
            // Ordered by sentInstant, newest first.
            it.sortedByDescending(StatusMessage::sentInstant)
                .toList()
        }
}
