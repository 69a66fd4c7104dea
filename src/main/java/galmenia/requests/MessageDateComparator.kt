package galmenia.requests

import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage

class MessageDateComparator : Comparator<GalmeniaMessage> {
    override fun compare(first: GalmeniaMessage, second: GalmeniaMessage): Int {
        // The arguments are swapped, so later timestamps sort first. For example, 200 comes before
        // 100.
        return compareValues(second.timestamp, first.timestamp)
    }
}
