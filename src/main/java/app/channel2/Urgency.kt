/*
 * Sorts channel states and status messages into three urgency levels, and only rejections are
 * split by age.
 */
package app.channel2

import de.renmeno.mobile.galmenia.business.model.ChannelState
import org.threeten.bp.Duration
import org.threeten.bp.Instant

sealed interface Urgency {
    companion object {
        // a rejection received less than 72 hours ago is urgent, an older one deferred
        private val window = Duration.ofHours(72L)
        /**
         * The boundary is exclusive: at exactly 72 hours isBefore is false, so the result is
         * Deferred. A 10-hour-old rejection is Urgent.
         */
        fun urgencyFor(state: ChannelState, receivedAt: Instant): Urgency = when (state) {
            is ChannelState.FinishedState.Rejected -> if (Instant.now().isBefore(receivedAt.plus(window))) Urgent else Deferred
            else -> Standard
        }
        /**
         * Reads the clock on each call, so a message can move from Urgent to Deferred. Defaults
         * computed at construction keep their earlier value.
         */
        fun urgencyOf(statusMessage: StatusMessage): Urgency = when (statusMessage.action) {
            RequestState.Rejected -> if (Instant.now().isBefore(statusMessage.sentInstant.plus(window))) Urgent else Deferred
            else -> Standard
        }
    }
    object Urgent: Urgency
    object Standard: Urgency
    object Deferred: Urgency
}
