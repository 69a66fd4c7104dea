package galmenia.requests

import app.ext.applyFlowableSchedulers
import hj.f_2

class ObserveChannelUnreadUseCase(private val activeRequestUseCase: ObserveRequestsUseCase,
                                  private val getMessagesUseCase: MessageListProvider) {

    fun observeUnread(): f_2<Boolean> = activeRequestUseCase.observeRequests()
            .L {
                // A missing or empty channelId has no history to watch, so false is used instead.
                val channelId = it.value?.serviceRequest?.channelId?.takeIf { it.isNotEmpty() }
                if (channelId != null) {
                    getMessagesUseCase.observeHistory(channelId)
                            .Y(UnreadFeedPredicate)
                } else
                    f_2.X(false)
            }.applyFlowableSchedulers()
}
