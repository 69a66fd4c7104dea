/*
 * Declares reactive reads of messages: unread counts as string and count pairs, streams of the
 * latest or all messages for a channel, and a one-shot lookup by channel and id.
 */
package app.messages

import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface MessageRepository {

    fun observeUnreadCounts(): Observable<Pair<String, Int>>
    fun observeLatestMessage(channelId: String): Flowable<GalmeniaMessage>
    fun observeMessages(channelId: String): Flowable<GalmeniaMessage>
    fun getMessage(channelId: String, messageId: Int): Single<GalmeniaMessage>
}
