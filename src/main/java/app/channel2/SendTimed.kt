package app.channel2

import time.Instant

/**
 * Gives each implementing item one instant for its send time.
 */
internal interface SendTimed {
    val timestamp: Instant
}
