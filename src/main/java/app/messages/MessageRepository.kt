package app.messages

import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import hj.f_2
import hj.o_2
import hj.u_2

/**
 * Messages are addressed by channel id, and single messages also need their numeric id.
 */
interface MessageRepository {

    fun observeUnreadCounts(): o_2<Pair<String, Int>>
    fun observeLatestMessage(channelId: String): f_2<GalmeniaMessage>
    fun observeMessages(channelId: String): f_2<GalmeniaMessage>
    fun getMessage(channelId: String, messageId: Int): u_2<GalmeniaMessage>
}
