package galmenia.requests

import app.ext.applySchedulers
import io.reactivex.Flowable

class ObserveChannelUnreadUseCase(private val activeRequestUseCase: ObserveRequestsUseCase,
                                  private val getMessagesUseCase: MessageListProvider) {

    fun observeUnread(): Flowable<Boolean> = activeRequestUseCase.observeRequests()
            .switchMap {
                // A missing or empty channelId has no history to watch, so false is used instead.
                val channelId = it.value?.serviceRequest?.channelId?.takeIf { it.isNotEmpty() }
                if (channelId != null) {
                    getMessagesUseCase.observeHistory(channelId)
                            .map(UnreadFeedPredicate)
                } else
                    Flowable.just(false)
            }.applySchedulers()
}
