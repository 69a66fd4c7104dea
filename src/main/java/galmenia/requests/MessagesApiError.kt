/*
 * Throwable wrapping another throwable with an optional HTTP status code.
 */
package galmenia.requests

data class MessagesApiError(val throwable: Throwable, val httpCode: Int? = null) : Throwable()
