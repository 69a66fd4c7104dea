/*
 * Wraps an optional status-message list and an optional error. Both checks return false when
 * messages is null; otherwise they report whether any message has a matching action.
 */
package breakdown.menu

import app.channel2.RequestState
import app.channel2.StatusMessage

data class MessagesFeedWrapper(val messages: List<StatusMessage>? = null, val error: Throwable? = null) {

	fun hasShowMap(): Boolean = messages?.any { it.action == RequestState.ShowMap }
		?: false

	fun hasCompletedMessage(): Boolean = messages?.any {
		it.action == RequestState.Complete
			|| it.action == RequestState.UserCancelled
			|| it.action == RequestState.ServerCanceled
	}
		?: false

}
