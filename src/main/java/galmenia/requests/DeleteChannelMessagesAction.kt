package galmenia.requests

import app.messages.CouchbaseMessageStore
import io.reactivex.Completable

class DeleteChannelMessagesAction(
    private val messagesRepository: CouchbaseMessageStore
) : (String) -> Completable {

    fun deleteChannelMessages(channelId: String): Completable = Completable.fromAction {
        // Deletion runs inside the block handed to b_2.p, covering every message of this one
        // channel.
        messagesRepository.deleteByChannel(channelId)
    }

    /**
     * Lets the action be passed wherever a (String) -> Completable function is expected.
     */
    override fun invoke(channelId: String): Completable {
        return deleteChannelMessages(channelId)
    }
}
