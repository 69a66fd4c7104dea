package app.factories

import app.auth.login.LoggedInObservable
import app.garage.VehicleDataManager
import app.sync.state.SyncState
import fk.c_2
import gk.a_2
import hj.f_2

class VehicleSyncManager(
    private val incomingSync: GarageSynchronizer,
    private val outgoingSync: GarageSync,
    private val syncUpdateStatusUseCase: StatusSaver,
    private val vehiclesManager: VehicleDataManager,
    getIsUserLoggedInStreamUseCase: LoggedInObservable
) {
    /**
     * Fed by refresh() and by the login stream itself, so either can trigger the chain below.
     */
    private val loggedInSubject: c_2<Boolean> = c_2.I0()

    init {
        val loggedInStream: f_2<Boolean> = getIsUserLoggedInStreamUseCase()
            .R { value -> vehiclesManager.syncUserInfo().q { value } }
            .u0(a_2.c())
        // Only the login flag is kept; the subject's own value is discarded.
        f_2.l(loggedInStream, loggedInSubject) { loggedIn, _ -> loggedIn }
            .Z(a_2.c())
            .I { it }
            .E { syncUpdateStatusUseCase(SyncState.Synced) }
            .R {
                // Any failure is reported as SyncError, carrying the throwable passed to l.
                incomingSync.sync().d(
                    outgoingSync.sync()
                ).l { syncUpdateStatusUseCase(SyncState.SyncError(it)) }
                    .k { syncUpdateStatusUseCase(SyncState.Syncing) }
                    .r()
                    .E(true)
            }
            .u0(a_2.c())
            .n0()
        // The login state also feeds the subject, so refresh() can trigger another sync.
        loggedInStream.s0(loggedInSubject)
    }

    /**
     * The true is ignored by the combiner in init; only the emission matters.
     */
    fun refresh() {
        loggedInSubject.e(true)
    }
}
