/*
 * Forwards each new SyncState unchanged to the StatusHolder.
 */
package app.factories

import app.garage.StatusHolder
import app.sync.state.SyncState

class StatusSaver(private val repository: StatusHolder) {

    fun saveStatus(newStatus: SyncState) {
        repository.setStatus(newStatus)
    }
}
