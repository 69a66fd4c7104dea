/*
 * Signals a network-level failure and wraps the originating throwable as its cause.
 */
package app.galmenia

class NetworkFailureException(cause: Throwable) : Throwable(cause)
