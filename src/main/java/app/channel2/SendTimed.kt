/*
 * Marks types that expose the Instant at which they were sent.
 */
package app.channel2

import org.threeten.bp.Instant

interface SendTimed {
    val timestamp: Instant
}
