/*
 * Streams a channel's message history as a list of generic service items. Each emitted feed keeps
 * only messages whose service identifier is a Composite channel. It deduplicates them by
 * identifier, sorts them by code and maps them to SecondaryServiceGenericMessage.
 */
package app.services

import app.channel2.Channel
import app.channel2.SecondaryServiceMessage
import app.channel2.StatusMessage
import breakdown.menu.MessagesFeedWrapper
import io.reactivex.Flowable
import galmenia.requests.MessageListProvider

class ServiceItemsProvider(
    private val getMessagesUseCase: MessageListProvider
) {
    fun observeServiceItems(channelId: String): Flowable<List<SecondaryServiceMessage.SecondaryServiceGenericMessage>> {
        // Y maps each emission, y drops consecutive duplicates
        return getMessagesUseCase.observeHistory(channelId)
            .map { toServiceItems(it) }
            .distinctUntilChanged()
    }

    private fun toServiceItems(messages: MessagesFeedWrapper): List<SecondaryServiceMessage.SecondaryServiceGenericMessage> {
        // A null message list counts as empty. distinctBy keeps the first message for each
        // identifier in feed order, and this happens before sorting.
        return (messages.messages ?: emptyList())
            .filter { it.serviceIdentifier is Channel.Composite }
            .distinctBy { it.serviceIdentifier }
            .sortedWith(ServicePriorityComparator())
            .map {
                // This cast cannot fail, because the filter above kept only Composite identifiers.
                val serviceIdentifier = it.serviceIdentifier as Channel.Composite

                SecondaryServiceMessage.SecondaryServiceGenericMessage(
                    serviceIdentifier = serviceIdentifier,
                    title = it.title,
                    body = it.body,
                    icon = it.icon
                )
            }
    }

    /**
     * Orders messages by their Composite code. Its unchecked casts mean it only works on lists
     * already filtered to Composite identifiers.
     */
    class ServicePriorityComparator : Comparator<StatusMessage> {
        override fun compare(a: StatusMessage, b: StatusMessage): Int {
            return compareValues(
                (a.serviceIdentifier as Channel.Composite).code,
                (b.serviceIdentifier as Channel.Composite).code
            )
        }
    }
}
