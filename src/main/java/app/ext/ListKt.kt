/*
 * Returns the list element at an index, or a default past the end.
 */
package app.ext

fun <T> List<T>.getOrDefault(index: Int, defaultValue: T) = if (index < size) get(index) else defaultValue
