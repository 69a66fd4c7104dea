/*
 * Keeps the latest SyncState, starting at Idle, and replays it to each new subscriber of
 * getStatus; when a consumer falls behind, only the newest state is kept.
 */
package app.garage

import app.sync.state.SyncState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class StatusHolder {

    private val statusSubject: BehaviorSubject<SyncState> = BehaviorSubject.createDefault(SyncState.Idle)

    fun setStatus(newStatus: SyncState) {
        statusSubject.onNext(newStatus)
    }

    fun getStatus(): Flowable<SyncState> = statusSubject.toFlowable(BackpressureStrategy.LATEST)
}
