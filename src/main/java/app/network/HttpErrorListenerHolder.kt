package app.network

/**
 * Holds the listener told of HTTP error responses; the error interceptor is one.
 */
interface HttpErrorListenerHolder
