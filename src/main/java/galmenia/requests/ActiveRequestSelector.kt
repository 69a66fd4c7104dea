/*
 * Chooses the status message to show as the active request: the newest message that has text shown
 * and a primary identifier. That message is wrapped with display text, which is either a fixed
 * string resource or the message body. With null input or no matching message the result is null.
 */
package galmenia.requests

import app.channel2.FormattedStatusMessage
import app.channel2.StatusMessage
import app.injection.ResourceReader
import de.renmeno.mobile.galmenia.R

private class RequestTimeComparator : Comparator<StatusMessage> {
    override fun compare(a: StatusMessage, b: StatusMessage): Int {
        // The arguments are swapped, so sorting with this comparator puts later sentInstant values
        // first.
        return compareValues(b.sentInstant, a.sentInstant)
    }
}

class ActiveRequestSelector(private val resourceProvider: ResourceReader) {

    internal fun findActiveRequest(messages: List<StatusMessage>?): FormattedStatusMessage? {
        return messages?.sortedWith(RequestTimeComparator())
            ?.find { it.isTextShown && it.isPrimaryIdentifier }
            ?.let { msg ->
                if (msg.isDefaultId) {
                    FormattedStatusMessage(
                        statusMessage = msg,
                        formattedText = resourceProvider.getString(R.string.galmenia_active_request_label_first_message_subtitle)
                    )
                } else {
                    FormattedStatusMessage(msg, msg.body.orEmpty())
                }
            }
    }
}
