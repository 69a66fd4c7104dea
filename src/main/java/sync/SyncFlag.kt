package sync

import java.util.concurrent.atomic.AtomicBoolean

internal class SyncFlag {

    /**
     * Starts armed, so the first consume returns true.
     */
    private val flag = AtomicBoolean(true)

    fun arm() { flag.set(true) }

    fun armIf(condition: Boolean) { if (condition) flag.set(true) }

    /** Returns true if the flag was armed and disarms it. */
    fun consume(): Boolean = flag.getAndSet(false)

}
