/*
 * Turns a channel's StatusMessage stream into feeds of actionable messages: only messages with
 * actionAvailable pass, each one is added to a running list, and every list is emitted newest
 * first as a MessagesFeedWrapper. observeMessages reads the channel's refreshMessages() stream and
 * observeHistory reads its messagesFlow, and both go through the same pipeline on the io
 * scheduler.
 */
package galmenia.requests

import app.channel2.StatusMessage
import app.di.factories.ChannelMessages
import app.di.factories.ChannelMessagesCache
import breakdown.menu.MessagesFeedWrapper
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class MessageListProvider(
	private val messageDataProviderRepository: ChannelMessagesCache
) {
	
	/**
	 * scan emits its empty seed first, so subscribers get an empty feed before any message; an
	 * upstream error becomes one feed carrying the error, after which the stream ends.
	 */
	private fun applyMessageFilters(source: Flowable<StatusMessage>): Flowable<MessagesFeedWrapper> =
		source
			.subscribeOn(Schedulers.io())
			.filter(ActiveMessagePredicate)
			.scan(emptyList<StatusMessage>(), MessageAccumulator)
			.map(SortedMessageMapper)
			.onErrorReturn(ErrorResultMapper)

	private fun getProviderForChannel(channelId: String): ChannelMessages =
		messageDataProviderRepository.getChannelMessages(channelId)

	fun observeMessages(channelId: String): Flowable<MessagesFeedWrapper> =
		applyMessageFilters(getProviderForChannel(channelId).refreshMessages())

	fun observeHistory(channelId: String): Flowable<MessagesFeedWrapper> =
		applyMessageFilters(getProviderForChannel(channelId).messagesFlow)
	
	private object ActiveMessagePredicate : (StatusMessage) -> Boolean {
		override fun invoke(it: StatusMessage): Boolean = 
			it.actionAvailable
	}
	
	private object MessageAccumulator : (List<StatusMessage>, StatusMessage) -> List<StatusMessage> {
		override fun invoke(list: List<StatusMessage>, message: StatusMessage) = list + message
	}
	
	private object SortedMessageMapper : (List<StatusMessage>) -> MessagesFeedWrapper {
		override fun invoke(messages: List<StatusMessage>): MessagesFeedWrapper =
			MessagesFeedWrapper(messages = messages.sortedWith(MessageDateComparator()))
		
		private class MessageDateComparator : Comparator<StatusMessage> {
			// The reversed comparison sorts by sentInstant, latest first.
			override fun compare(o1: StatusMessage, o2: StatusMessage): Int =
				o2.sentInstant.compareTo(o1.sentInstant)
		}
	}
	
	private object ErrorResultMapper : (Throwable) -> MessagesFeedWrapper {
		override fun invoke(e: Throwable): MessagesFeedWrapper = MessagesFeedWrapper(error = e)
	}
	
}
