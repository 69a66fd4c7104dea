/*
 * Wraps any nullable receiver, including null, in an Optional holding it.
 */
package util

fun <T : Any> T?.optionalOf() = Optional<T>(this)
