package galmenia.requests

import app.messages.CouchbaseMessageStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class DeleteExpiredMessagesUseCase(private val messagesRepository: CouchbaseMessageStore,
                                   private val isMessageExpiredUseCase: RequestExpiryFilter,
                                   private val deleteAllMessagesUseCase: DeleteChannelMessagesAction,
                                   private val deleteServiceRequestUseCase: DeleteChannelsMessagesAction,
                                   private val refreshMessagesUseCase: FetchLatestMessageCompletable
) : () -> Completable {
    override fun invoke(): Completable {
        // Both deletions receive the same array of expired channel ids.
        return refreshChannels().flatMapCompletable { channelIds ->
            deleteServiceRequestUseCase(channelIds).andThen(deleteChannels(channelIds))
        }
    }

    private fun refreshChannels(): Single<Array<String>> = refreshMessagesUseCase().andThen(Single.fromCallable { collectExpiredChannelIds() })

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

    private fun deleteMessagesFor(channels: Array<String>): Completable =
            Observable.fromIterable(channels.toList()).flatMapCompletable { channelId ->
                deleteAllMessagesUseCase(channelId)
            }


}
