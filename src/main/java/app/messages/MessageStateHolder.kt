package app.messages

import app.availability.AvailabilityState
import app.ext.asHot
import io.reactivex.processors.BehaviorProcessor

/**
 * Publishes an availability state. onError emits Unavailable with its cause and reset emits
 * Available. The processor starts empty, so state emits nothing until the first call, and it skips
 * consecutive equal values.
 */
class MessageStateHolder {
    private val subject = BehaviorProcessor.create<AvailabilityState>()
    val state = subject.distinctUntilChanged().asHot().hide()

    fun onError(throwable: Throwable) = subject.onNext(
        AvailabilityState.Unavailable(
            cause = throwable
        )
    )

    fun reset() = subject.onNext(AvailabilityState.Available)
}
