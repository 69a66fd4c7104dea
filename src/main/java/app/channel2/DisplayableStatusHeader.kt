/*
 * A status list entry that carries only a date, held as text.
 */
package app.channel2

internal data class DisplayableStatusHeader(val date: String) : StatusItem
