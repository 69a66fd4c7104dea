package app.messages

import app.availability.AvailabilityState
import app.ext.asHot
import fk.a_2

internal class MessageStateHolder {
    private val subject = a_2.I0<AvailabilityState>()
    val state = subject.y().asHot().W()

    /**
     * The throwable is kept as the source of Unavailable.
     */
    fun onError(throwable: Throwable) = subject.e(
        AvailabilityState.Unavailable(
            source = throwable
        )
    )

    /**
     * Publishes Available, replacing an earlier Unavailable.
     */
    fun reset() = subject.e(AvailabilityState.Available)
}
