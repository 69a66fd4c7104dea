/*
 * Signals a failed service result; the cause is optional.
 */
package app.galmenia

class ServiceFailureException(cause: Throwable? = null) : Throwable(cause)
