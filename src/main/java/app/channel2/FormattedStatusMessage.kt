/*
 * Pairs a status message with a formatted text string.
 */
package app.channel2

internal data class FormattedStatusMessage(
    val statusMessage: StatusMessage,
    val formattedText: String,
)
