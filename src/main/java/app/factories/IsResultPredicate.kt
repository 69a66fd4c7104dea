/*
 * Accepts only Syncing and SyncError states; every other state is filtered out.
 */
package app.factories

import app.sync.state.SyncState

internal object IsResultPredicate : Function1<SyncState, Boolean> {
    override fun invoke(state: SyncState) = state is SyncState.Syncing || state is SyncState.SyncError
}
