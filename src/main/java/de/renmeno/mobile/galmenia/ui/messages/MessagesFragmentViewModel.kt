/*
 * Supplies the message feed of one channel to the fragment. While resumed, it subscribes to the
 * message stream of the current channel and stores each emitted list. A map turns that list into
 * feed items: newest first, hidden messages removed, a date header before each new send day, and
 * rejected messages wrapped. The snackbar state comes straight from the requests use case as
 * LiveData. setCurrentServiceIdentifier must be called before ON_RESUME or
 * updateServiceIdentifier, because both paths read the lateinit identifier.
 */
package de.renmeno.mobile.galmenia.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import app.availability.AvailabilityState
import app.channel2.Channel
import app.channel2.DisplayableStatusHeader
import app.channel2.RejectedServiceMessage
import app.channel2.RequestState
import app.channel2.StatusItem
import app.channel2.StatusMessage
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import galmenia.requests.AllRequestsWithFallback
import galmenia.requests.GetServiceMessagesUseCase

class MessagesFragmentViewModel @Inject constructor(
    private val getFilteredMessagesUseCase: GetServiceMessagesUseCase,
    shouldShowErrorSnackbarUseCase: AllRequestsWithFallback
) : ViewModel(), LifecycleObserver {

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var currentServiceIdentifier: Channel

    /**
     * Starts disposed so that the first dispose call in subscribeToMessages does nothing.
     */
    private var subscription: Disposable = Disposables.disposed()

    private val messagesData = MutableLiveData<List<StatusMessage>>()

    private val filteredMessages: LiveData<List<StatusItem>> =
        messagesData.map { list -> buildFeedItems(list ?: emptyList()) }

    val messages: LiveData<List<StatusItem>> = filteredMessages

    val snackbarState: LiveData<AvailabilityState> =
        shouldShowErrorSnackbarUseCase.observeRequestsState().toLiveData()

    // Newest first, only shown messages, with a header whenever the send day changes.
    private fun buildFeedItems(messages: List<StatusMessage>): List<StatusItem> {
        // For example, shown messages from days A, A, B, newest first, become header A, message,
        // message, header B, message.
        var lastSendDay: String? = null
        return if (messages.isEmpty()) {
            emptyList()
        } else {
            val messagesWithSeparators = mutableListOf<StatusItem>()
            // Filtering runs after sorting, so hidden messages never produce a header of their
            // own.
            messages.sortedByDescending { it.sentInstant }
                .filter { it.isTextShown }
                .forEach { message ->
                    var item: StatusItem = message

                    if (lastSendDay != message.sendDay) {
                        lastSendDay = message.sendDay
                        messagesWithSeparators += DisplayableStatusHeader(message.sendDay)
                    }
                    // A rejected message is wrapped in its own item type so the adapter can give
                    // it a different row.
                    if (message.action == RequestState.Rejected) {
                        item = RejectedServiceMessage(message)
                    }
                    messagesWithSeparators += item
                }
            messagesWithSeparators
        }
    }

    private fun subscribeToMessages() {
        // Drops the earlier stream first, so only one channel's stream writes to messagesData.
        subscription.dispose()
        // LiveData.value may only be set on the main thread, so emissions must arrive there.
        subscription = getFilteredMessagesUseCase.observeMessages(currentServiceIdentifier)
            .subscribe { messages -> messagesData.value = messages }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // While paused, no updates arrive; the last list stays in messagesData.
        subscription.dispose()
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        subscribeToMessages()
    }

    fun setCurrentServiceIdentifier(serviceIdentifier: Channel) {
        currentServiceIdentifier = serviceIdentifier
    }

    /**
     * Calling this with the same channel does nothing; a different channel resubscribes at once,
     * even while paused.
     */
    fun updateServiceIdentifier(serviceIdentifier: Channel) {
        if (serviceIdentifier != currentServiceIdentifier) {
            currentServiceIdentifier = serviceIdentifier
            subscribeToMessages()
        }
    }
}
