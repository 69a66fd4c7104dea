package app.auth

import app.ext.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds a subject whose source streams are only subscribed once someone accesses [stream].
 * Next events of the sources are then forwarded to the subject, but only those coming from the
 * currently active source.
 *
 * This class deals exclusively with "NextEvents". You will have to pipe in the realisation of the
 * source streams, you cannot rely on onError events being propagated here, for example.
 */
abstract class EventStreamAggregator<T : Any> {
    @Suppress("MemberVisibilityCanBePrivate")
    protected val stream: io.reactivex.Flowable<T>
        get() {
            // compareAndSet subscribes the sources exactly once, on the first read, even when
            // several threads read at the same time.
            if (subscribed.compareAndSet(false, true)) subscribeSources()
            return subject
        }
    protected abstract val activeSourceId: Class<*>
    protected abstract val sourceStreams: Map<Class<*>, io.reactivex.Flowable<T>>
    private val subject: io.reactivex.processors.BehaviorProcessor<T> = io.reactivex.processors.BehaviorProcessor.create()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val subscribed = AtomicBoolean(false)

    private fun subscribeSources() {
        disposables.clear()
        sourceStreams.forEach { (sourceId, stream) ->
            disposables.add(stream.observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe { handleEvent(it, sourceId) })
        }
    }

    private fun handleEvent(nextEvent: T, sourceId: Class<*>) {
        Logger.debug(this, "DEBUG LOGIN: ooooooooooooooooo Received attempt for onNextEvent= $nextEvent, sourceId= $sourceId")
        // activeSourceId is read for each event, so changing it redirects forwarding without
        // resubscribing. Events from other sources are dropped, not buffered.
        if (activeSourceId == sourceId) {
            Logger.debug(this, "DEBUG LOGIN: -----------------> ${sourceId.simpleName} state change, onNext= $nextEvent")
            subject.onNext(nextEvent)
        } else {
            Logger.debug(this, "DEBUG LOGIN: xxxxxxxxxxxxxxxxxx Ignoring event from sourceId= $sourceId")
        }
    }

}
