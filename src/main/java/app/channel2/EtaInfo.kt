package app.channel2

import time.Instant

/**
 * isCalculated records how instant was obtained; instant itself is never null.
 */
internal data class EtaInfo(
    val instant: Instant,
    val isCalculated: Boolean,
)
