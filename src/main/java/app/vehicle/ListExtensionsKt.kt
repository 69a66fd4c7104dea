/*
 * Builds ColorSelection wrappers over lists and finds indexes of values.
 */
package app.vehicle

fun <T> empty(): ColorSelection<T> = ColorSelection(emptyList())

/**
 * A null value gives -1, the same as a value not in the list.
 */
fun <T> List<T>.indexOfValue(value: T?) = value?.let { indexOf(it) } ?: -1

fun <T> List<T>.cursorAt(position: Int) = ColorSelection(this, position)
