package galmenia.requests

import app.messages.CouchbaseMessageStore
import hj.b_2
import hj.o_2
import hj.u_2

class DeleteExpiredMessagesUseCase(private val messagesRepository: CouchbaseMessageStore,
                                   private val isMessageExpiredUseCase: RequestExpiryFilter,
                                   private val deleteAllMessagesUseCase: DeleteChannelMessagesAction,
                                   private val deleteServiceRequestUseCase: DeleteChannelsMessagesAction,
                                   private val refreshMessagesUseCase: FetchLatestMessageCompletable
) : () -> b_2 {
    override fun invoke(): b_2 {
        // Both deletions receive the same array of expired channel ids.
        return refreshChannels().m { channelIds ->
            deleteServiceRequestUseCase(channelIds).d(deleteChannels(channelIds))
        }
    }

    private fun refreshChannels(): u_2<Array<String>> = refreshMessagesUseCase().f(u_2.n { collectExpiredChannelIds() })

    /**
     * A channel counts as expired if any one of its messages is expired. Because of the
     * newest-first sort, the ids come out ordered by each channel's newest message.
     */
    private fun collectExpiredChannelIds() = messagesRepository
            .getAll()
            .sortedWith(MessageDateComparator())
            .groupBy { it.messageDetails.channelId }
            .filterValues { messages ->
                messages.any { message ->
                    isMessageExpiredUseCase(message)
                }
            }
            .keys
            .toTypedArray()

    private fun deleteChannels(channels: Array<String>) =
            deleteMessagesFor(channels)

    private fun deleteMessagesFor(channels: Array<String>): b_2 =
            o_2.n(channels.toList()).f { channelId ->
                deleteAllMessagesUseCase(channelId)
            }


}
