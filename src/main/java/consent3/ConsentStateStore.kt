/*
 * Turns stored consent flags into ConsentState values and applies changes to them. updateState
 * first announces the change, then writes it through ConsentPreferences, then republishes the full
 * list read back from storage. Stored true maps to Accepted, false to Revoked, and a non-boolean
 * value to Unseen.
 */
package consent3

import app.onboarding2.ConsentState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class ConsentStateStore(private val consentStatesService: ConsentPreferences) {
    /**
     * Receives nothing until the first updateState call, since only publishStates feeds it.
     */
    private val statesSubject: Subject<List<ConsentState>> = BehaviorSubject.create()

    private val changeSubject: Subject<ConsentState> = PublishSubject.create()

    private fun publishStates() {
        statesSubject.onNext(getCurrentStates())
    }

    fun getCurrentStates() = consentStatesService.readConsents().map { (consentId, consentState) ->
        when (consentState) {
            true -> ConsentState.Accepted(consentId)
            false -> ConsentState.Revoked(consentId)
            else -> ConsentState.Unseen(consentId)
        }
    }

    fun updateState(state: ConsentState) {
        changeSubject.onNext(state)

        when (state) {
            is ConsentState.Accepted -> {
                consentStatesService.accept(state.consentId)
            }
            is ConsentState.Revoked -> {
                consentStatesService.reject(state.consentId)
            }
            is ConsentState.Unseen -> {
                // reset removes the stored entry, so this id is absent from later reads rather
                // than listed as Unseen.
                consentStatesService.reset(state.consentId)
            }
        }

        publishStates()
    }
}
