/*
 * Streams repository status on the IO scheduler, keeping only Syncing and SyncError states; an
 * upstream error becomes one final SyncError.
 */
package app.factories

import app.garage.StatusHolder
import app.sync.state.SyncState
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class DataStateProvider(private val repository: StatusHolder) {
    fun observeState(): Flowable<SyncState> = repository.getStatus().subscribeOn(Schedulers.io())
            .filter(IsResultPredicate::invoke)
            .onErrorReturn(ErrorToStateMapper::invoke)
}
