package app.channel2

import de.renmeno.mobile.galmenia.business.model.ChannelState
import et.d_2
import et.e_2

sealed interface Urgency {
    companion object {
        // a rejection received less than 72 hours ago is urgent, an older one deferred
        private val window = d_2.r(72L)
        fun urgencyFor(state: ChannelState, receivedAt: e_2): Urgency = when (state) {
            is ChannelState.FinishedState.Rejected -> if (e_2.I().F(receivedAt.Q(window))) Urgent else Deferred
            else -> Standard
        }
        /**
         * Same rule as urgencyFor, but keyed on the message action and sentInstant. Every other
         * action is Standard.
         */
        fun urgencyOf(statusMessage: StatusMessage): Urgency = when (statusMessage.action) {
            RequestState.Rejected -> if (e_2.I().F(statusMessage.sentInstant.Q(window))) Urgent else Deferred
            else -> Standard
        }
    }
    object Urgent: Urgency
    object Standard: Urgency
    object Deferred: Urgency
}
