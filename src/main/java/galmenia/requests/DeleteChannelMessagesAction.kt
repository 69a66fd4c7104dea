package galmenia.requests

import app.messages.CouchbaseMessageStore
import hj.b_2

class DeleteChannelMessagesAction(
    private val messagesRepository: CouchbaseMessageStore
) : (String) -> b_2 {

    fun deleteChannelMessages(channelId: String): b_2 = b_2.p {
        // Deletion runs inside the block handed to b_2.p, covering every message of this one
        // channel.
        messagesRepository.deleteByChannel(channelId)
    }

    /**
     * Lets the action be passed wherever a (String) -> b_2 function is expected.
     */
    override fun invoke(channelId: String): b_2 {
        return deleteChannelMessages(channelId)
    }
}
