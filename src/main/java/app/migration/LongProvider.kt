/*
 * Names a no-argument function that returns a Long, so a lambda can be used where one is needed.
 */
package app.migration

fun interface LongProvider : Function0<Long>
