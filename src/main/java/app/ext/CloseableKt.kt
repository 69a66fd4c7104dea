package app.ext

import java.io.Closeable

/**
 * Safely close [Closeable] ignoring exceptions
 */
fun Closeable.closeQuietly() {
    // Catches Throwable, so even errors thrown by close are swallowed.
    try {
        close()
    } catch (e: Throwable) {
        // Do nothing
    }
}
