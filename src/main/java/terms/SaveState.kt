/*
 * Tracks a save operation as idle, in progress, failed with its error, or done.
 */
package terms

sealed class SaveState {
    object Idle : SaveState()
    object Saving : SaveState()
    data class SaveError(val throwable: Throwable) : SaveState()
    object Saved : SaveState()
}
