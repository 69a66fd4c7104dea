package app.di.factories

import app.channel2.StatusMessage
import app.ext.Logger
import app.messages.MessageRepository
import app.service.request.ServiceRequestManager
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import galmenia.requests.ObserveServiceRequestMessagesUseCase

class ChannelMessages(
    private val channelId: String,
    private val messagesManager: MessageRepository,
    private val serviceRequestManager: ServiceRequestManager,
    private val fetchChannelMessagesUseCase: ObserveServiceRequestMessagesUseCase
) {

    private val messageSubject = PublishSubject.create<StatusMessage>()

    private var subscription: Disposable = Disposables.empty()

    private val seenMessages = LinkedHashSet<StatusMessage>()

    /**
     * Shared by all subscribers through refCount; one that joins later first gets the messages
     * emitted so far (a view model that subscribes again after a state change would otherwise
     * miss the message that caused it). When the last one leaves, or the stream ends, doFinally
     * stops the poll loop and forgets seen messages, so the next subscriber starts again.
     */
    val messagesFlow: Flowable<StatusMessage> = loadServiceRequests()
        .flatMap { requests ->
            if (requests.isNotEmpty()) buildMessageLoop(Schedulers.computation()) else Flowable.empty()
        }.doFinally {
            clear()
        }.replay().refCount()


    /**
     * Synchronized because messages arrive on io threads from both the poll loop and
     * refreshMessages.
     */
    @Synchronized
    private fun addMessage(message: StatusMessage) {
        // Exact duplicates are dropped. A changed message with a known id is emitted again and
        // replaces the older entry.
        if (seenMessages.any { it == message }) {
            // If MSG was already seen, skip the complete message.
            return
        }
        messageSubject.onNext(message)
        // Keep only the latest version of each message id
        seenMessages.removeAll { it.messageId == message.messageId }
        seenMessages.add(message)
    }

    @Synchronized
    private fun clear() {
        subscription.dispose()
        seenMessages.clear()
    }

    fun refreshMessages(): Flowable<StatusMessage> {
        // A one-off fetch. Its messages also pass through addMessage, so they reach messagesFlow
        // as well.
        return createRequestStream().toFlowable().let(::fetchMessages2)
    }

    private fun loadServiceRequests(): Flowable<List<ServiceRequest>> {
        return Flowable.fromCallable<List<ServiceRequest>> {
            serviceRequestManager.getServiceRequests()
        }
    }

    private fun observeTrigger(scheduler: Scheduler): Single<Boolean> {
        val timeout = Single.just(true).delay(15, TimeUnit.SECONDS, scheduler)
        val newMessages = messagesManager.observeUnreadCounts().flatMap {
            if (it.first == channelId) {
                Logger.info(this, "Triggering new message of channelId $channelId")
                Observable.just(true)
            } else {
                // never() keeps other channels from resolving the trigger.
                Observable.never()
            }
        }.firstOrError()
        // Whichever fires first, the 15-second timer or an unread-count change for this channel,
        // wins; the other is dropped.
        return timeout.ambWith(newMessages)
    }

    private fun buildMessageLoop(scheduler: Scheduler): Flowable<StatusMessage> {
        val s = createRequestStream()
        // poll again after 15 seconds or as soon as a new message arrives for this channel
        val repeating = repeatUntilComplete(s, scheduler)
        val allMessages = fetchMessages2(repeating)
        // An error ends the loop and is only logged. messageSubject is not errored, so subscribers
        // keep waiting.
        subscription = allMessages.subscribe({

        }, { error ->
            Logger.error(this, "Error during retrieving messages list", error)
        })
        return messageSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    private fun createRequestStream(): Single<ServiceRequest> {
        return Single.fromCallable {
            serviceRequestManager.findByChannelId(channelId)
        }
    }

    /**
     * Repeats the given request each time a trigger fires after it completed.
     */
    private fun repeatUntilComplete(
        s: Single<ServiceRequest>,
        scheduler: Scheduler
    ): Flowable<ServiceRequest> {
        // The timer always fires, so the request repeats until disposed.
        val repeater = { ofS: Flowable<Any?> -> ofS.flatMapSingle { observeTrigger(scheduler) } }
        return s.repeatWhen(repeater)
    }

    /**
     * Delivers messages of given service request.
     */
    private fun fetchMessages2(requests: Flowable<ServiceRequest>): Flowable<StatusMessage> {
        return requests.flatMap { req ->
            fetchChannelMessagesUseCase.observeMessages(req)
        }.subscribeOn(Schedulers.io()).doOnNext(this::addMessage)
    }
}
