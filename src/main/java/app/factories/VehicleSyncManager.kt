/*
 * Runs a garage sync whenever a logged-in value arrives or refresh() is called, starting from
 * construction. Each run saves a status, syncs incoming then outgoing changes, and saves a status
 * for success or failure.
 */
package app.factories

import app.auth.login.LoggedInObservable
import app.garage.VehicleDataManager
import app.sync.state.SyncState
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

class VehicleSyncManager(
    private val incomingSync: GarageSynchronizer,
    private val outgoingSync: GarageSync,
    private val syncUpdateStatusUseCase: StatusSaver,
    private val vehiclesManager: VehicleDataManager,
    getIsUserLoggedInStreamUseCase: LoggedInObservable
) {
    private val loggedInSubject: BehaviorProcessor<Boolean> = BehaviorProcessor.create()

    init {
        val loggedInStream: Flowable<Boolean> = getIsUserLoggedInStreamUseCase()
            .flatMapSingle { value -> vehiclesManager.syncUserInfo().map { value } }
            .subscribeOn(Schedulers.io())
        // combineLatest waits for both sources, then re-emits the latest login value whenever
        // either emits, so a false login value, or a refresh while logged out, is dropped by the
        // filter.
        Flowable.combineLatest(loggedInStream, loggedInSubject) { loggedIn, _ -> loggedIn }
            .observeOn(Schedulers.io())
            .filter { it }
            .doOnNext { syncUpdateStatusUseCase.saveStatus(SyncState.Synced) }
            .flatMapSingle {
                // Errors are recorded and then swallowed, so the outer stream keeps running;
                // flatMapSingle lets runs overlap.
                incomingSync.sync().andThen(
                    outgoingSync.syncModifiedVehicles()
                ).doOnError { syncUpdateStatusUseCase.saveStatus(SyncState.SyncError(it)) }
                    .doOnComplete { syncUpdateStatusUseCase.saveStatus(SyncState.Syncing) }
                    .onErrorComplete()
                    .toSingleDefault(true)
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
        // The login state also feeds the subject, so refresh() can trigger another sync.
        loggedInStream.subscribe(loggedInSubject)
    }

    fun refresh() {
        loggedInSubject.onNext(true)
    }
}
