package galmenia.requests

import breakdown.menu.MessagesFeedWrapper

/**
 * The unread state comes only from the feed's hasShowMap flag.
 */
object UnreadFeedPredicate : (MessagesFeedWrapper) -> Boolean {
    override fun invoke(feed: MessagesFeedWrapper): Boolean {
        return feed.hasShowMap()
    }
}
