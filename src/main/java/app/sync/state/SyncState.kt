/*
 * Sync status: idle, running, done, or failed with its cause.
 */
package app.sync.state

sealed class SyncState {
    object Idle : SyncState()
    object Syncing : SyncState()
    object Synced : SyncState()
    data class SyncError(val throwable: Throwable) : SyncState()
}
