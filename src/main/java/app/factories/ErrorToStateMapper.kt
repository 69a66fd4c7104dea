/*
 * Wraps a throwable in SyncError, for use with onErrorReturn.
 */
package app.factories

import app.sync.state.SyncState

internal object ErrorToStateMapper : Function1<Throwable, SyncState> {
    override fun invoke(error: Throwable): SyncState = SyncState.SyncError(error)
}
