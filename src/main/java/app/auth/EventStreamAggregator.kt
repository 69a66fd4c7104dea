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
    protected val stream: hj.f_2<T>
        get() {
            // compareAndSet subscribes the sources exactly once, on the first read, even when
            // several threads read at the same time.
            if (subscribed.compareAndSet(false, true)) subscribeSources()
            return subject
        }
    protected abstract val activeSourceId: Class<*>
    protected abstract val sourceStreams: Map<Class<*>, hj.f_2<T>>
    private val subject: fk.a_2<T> = fk.a_2.I0()
    private val disposables = kj.b_2()
    private val subscribed = AtomicBoolean(false)

    private fun subscribeSources() {
        disposables.f()
        sourceStreams.forEach { (sourceId, stream) ->
            disposables.e(stream.Z(gk.a_2.d())
                .o0 { handleEvent(it, sourceId) })
        }
    }

    private fun handleEvent(nextEvent: T, sourceId: Class<*>) {
        Logger.debug(this, "DEBUG LOGIN: ooooooooooooooooo Received attempt for onNextEvent= $nextEvent, sourceId= $sourceId")
        // activeSourceId is read for each event, so changing it redirects forwarding without
        // resubscribing. Events from other sources are dropped, not buffered.
        if (activeSourceId == sourceId) {
            Logger.debug(this, "DEBUG LOGIN: -----------------> ${sourceId.simpleName} state change, onNext= $nextEvent")
            subject.e(nextEvent)
        } else {
            Logger.debug(this, "DEBUG LOGIN: xxxxxxxxxxxxxxxxxx Ignoring event from sourceId= $sourceId")
        }
    }

}
