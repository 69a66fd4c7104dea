package util

/**
 * Wrapping class for a value that may be null.
 */
data class Optional<T : Any>(val value: T? = null)
