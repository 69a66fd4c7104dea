package galmenia.requests

import app.messages.MessageStateHolder

/**
 * Resets the message API errors.
 */
class ErrorDismisser(
	private val errorInteractor: MessageStateHolder
) {
	
	/**
	 * This is the same reset that runs after a successful cancel call.
	 */
	fun dismissErrors() {
		errorInteractor.reset()
	}
}
