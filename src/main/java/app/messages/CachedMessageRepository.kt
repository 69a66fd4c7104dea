/*
 * Serves a channel's messages from the local CouchbaseMessageStore first and then fills them in
 * from the network. observeLatestMessage reads the store, emits those messages, then calls
 * fetchLatestAndMissing. That fetches and saves the newest message, falling back to the newest
 * stored one on failure, and buildMissingMessages then fetches each lower id not yet stored. Every
 * successful fetch-and-save pushes a (channelId, messageId) pair onto messageEvents, which
 * observeUnreadCounts exposes. getMessage reads the store and fetches only when the message is
 * absent.
 */
package app.messages

import app.channel2.RequestState
import app.ext.Logger
import app.logging.CrashReporter
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import galmenia.requests.ApiErrorReporter
import galmenia.requests.ErrorDismisser

class CachedMessageRepository(
    private val repo: CouchbaseMessageStore,
    private val fetchLatestMessageDelegate: LatestMessageClient,
    private val fetchMessageDelegate: SingleMessageClient,
    private val maybeReportMessagesApiErrorDelegate: ApiErrorReporter,
    private val reportApiOperationalDelegate: ErrorDismisser
) : MessageRepository {

    /**
     * Hot subject with no replay, so subscribers only receive pairs emitted after they subscribe.
     */
    val messageEvents: PublishSubject<Pair<String, Int>> =
        PublishSubject.create<Pair<String, Int>>()

    private fun createLatestMessageMaybe(channelId: String): Maybe<GalmeniaMessage> {
        return Maybe.create { source ->
            getLatestMessage(channelId, source)
        }
    }

    private fun getLatestMessage(
        channelId: String,
        source: MaybeEmitter<GalmeniaMessage>
    ) {
        val latestMessages = repo.findByChannel(channelId)
        // The store read runs before this check, so results are dropped if the subscriber left
        // meanwhile.
        if (!source.isDisposed) {
            // The newest message is the one with the highest messageId, not the last in store
            // order. An empty list gives null, so only onComplete runs and the Maybe ends empty.
            val latest: GalmeniaMessage? = latestMessages.maxByOrNull { it.messageId }
            if (latest != null) {
                source.onSuccess(latest)
            }

            // After onSuccess the emitter is already terminated, so this call only matters when
            // nothing was found.
            source.onComplete()
        }
    }


    private fun loadMessage(
        channelId: String,
        messageId: Int
    ): GalmeniaMessage? {
        return repo.findByChannelAndId(channelId, messageId)
    }

    /**
     * Emits the saved copy returned by repo.save, and fires the event only after the save
     * succeeds.
     */
    private fun fetchAndStoreMessage(channelId: String, messageId: Int): Single<GalmeniaMessage> {
        return fetchMessageDelegate.getMessage(channelId, messageId)
            .doOnSuccess {
                reportApiOperationalDelegate.dismissErrors()
            }
            .doOnError {
                CrashReporter.report(it)
                Logger.d(this, "Failed to get latest message", it)
                maybeReportMessagesApiErrorDelegate.reportError(it)
            }
            .map { response -> repo.save(response.data) }
            .doOnSuccess {
                messageEvents.onNext(Pair(channelId, messageId))
                Logger.e(this, "Triggering event after new message")
            }
    }

    private fun buildMissingMessages(
        channelId: String,
        latestMessage: GalmeniaMessage,
        cachedMessages: List<GalmeniaMessage>
    ): Flowable<GalmeniaMessage> {
        // Example: latest id 5 with cached ids 1 and 3 gives range 1..4 and missing ids 2 and 4.
        // An id of 1 or less skips backfill entirely.
        return if (latestMessage.messageId > 1) {
            // Ids below the latest message that are not cached yet
            val range = 1 .. latestMessage.messageId - 1
            val missingIds = range.toList().filter { id ->
                !cachedMessages.any { message -> message.messageId == id }
            }

            // concatMap fetches gaps one at a time in ascending order. Each failed fetch is turned
            // into an empty result, so one missing id cannot end the stream.
            val missing = Flowable.fromIterable(missingIds).concatMap { messageId ->
                fetchAndStoreMessage(channelId, messageId).toMaybe().onErrorComplete().toFlowable()
            }

            // When the latest message is not cached, it is emitted ahead of the backfilled ones.
            // In the example, 5 comes first, then 2 and 4.
            val hasLatest = cachedMessages.find { it.messageId == latestMessage.messageId } != null

            // If the latest message is already cached, then we do not need to add it to the response
            if (hasLatest) missing else missing.startWith(latestMessage)
        } else {
            Flowable.just(latestMessage)
        }
    }


    private fun fetchLatestAndMissing(
        channelId: String,
        cachedMessages: List<GalmeniaMessage>
    ): Flowable<GalmeniaMessage> {
        return fetchLatestMessageDelegate.getLatestMessage(channelId)
            .map { response -> repo.save(response.data) }
            .doOnSuccess {
                reportApiOperationalDelegate.dismissErrors()
                messageEvents.onNext(Pair(channelId, it.messageId))
                Logger.e(this, "Triggering event after new message")
            }
            .doOnError {
                CrashReporter.report(it)
                Logger.d(this, "Failed to get latest message", it)
                maybeReportMessagesApiErrorDelegate.reportError(it)
            }
            .toMaybe()
            .onErrorResumeNext(createLatestMessageMaybe(channelId))
            .toFlowable()
            .flatMap { latestMessage ->
                buildMissingMessages(channelId, latestMessage, cachedMessages)
            }
    }

    override fun observeUnreadCounts(): Observable<Pair<String, Int>> {
        return messageEvents
    }

    override fun observeLatestMessage(channelId: String): Flowable<GalmeniaMessage> {
        if (channelId.isEmpty()) {
            return Flowable.empty()
        }

        return Flowable.fromCallable {
            repo.findByChannel(channelId)
        }
        .flatMap { cachedMessages ->
            val fromCache = Flowable.fromIterable(cachedMessages)
            // Any cached message whose action maps to UserCancelled disables network fetching for
            // the channel.
            val latestMessageIsCancelationRequest = cachedMessages.any {
                RequestState.fromName(it.messageDetails.service?.auftrag?.action) == RequestState.UserCancelled
            }

            // if any cached message is a user cancellation, no need to fetch a new message
            if (latestMessageIsCancelationRequest) {
                // Concatenating with an empty stream emits exactly the cached messages and
                // completes.
                Flowable.concat(fromCache, Flowable.empty())
            } else {
                // Cached messages are always emitted before any network results.
                Flowable.concat(fromCache, fetchLatestAndMissing(channelId, cachedMessages))
            }
        }
    }

    override fun observeMessages(channelId: String): Flowable<GalmeniaMessage> {
        if (channelId.isEmpty()) {
            return Flowable.empty()
        }

        return Flowable.fromCallable { repo.findByChannel(channelId) }
            .flatMap { Flowable.fromIterable(it) }
    }

    override fun getMessage(channelId: String, messageId: Int): Single<GalmeniaMessage> {
        // A null from loadMessage yields an empty Maybe, which switches to the network
        // fetch-and-save path.
        return Maybe.fromCallable<GalmeniaMessage> { loadMessage(channelId, messageId) }
            .switchIfEmpty(fetchAndStoreMessage(channelId, messageId))
    }
}
