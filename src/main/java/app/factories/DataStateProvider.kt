package app.factories

import app.garage.StatusHolder
import app.sync.state.SyncState
import hj.f_2

class DataStateProvider(private val repository: StatusHolder) {
    /**
     * Only Syncing and SyncError states pass, and a Throwable is turned into SyncError.
     */
    fun observeState(): f_2<SyncState> = repository.status.u0(gk.a_2.c())
            .I(IsResultPredicate)
            .g0(ErrorToStateMapper)
}
