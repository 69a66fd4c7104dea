package consent3

import app.onboarding2.ConsentState
import hk.a_2
import hk.b_2
import hk.c_2

internal class ConsentStateStore(private val consentStatesService: ConsentPreferences) {
    private val statesSubject: c_2<List<ConsentState>> = a_2.E()

    private val changeSubject: c_2<ConsentState> = b_2.E()

    private fun publishStates() {
        statesSubject.e(getCurrentStates())
    }

    /**
     * Stored true maps to Accepted and false to Revoked; a missing or non-Boolean value maps to
     * Unseen.
     */
    fun getCurrentStates() = consentStatesService.readConsents().map { (consentId, consentState) ->
        when (consentState) {
            true -> ConsentState.Accepted(consentId)
            false -> ConsentState.Revoked(consentId)
            else -> ConsentState.Unseen(consentId)
        }
    }

    /**
     * Listeners of the change are notified before storage is written. The full list is republished
     * only after the write.
     */
    fun updateState(state: ConsentState) {
        changeSubject.e(state)

        when (state) {
            is ConsentState.Accepted -> {
                consentStatesService.accept(state.consentId)
            }
            is ConsentState.Revoked -> {
                consentStatesService.reject(state.consentId)
            }
            is ConsentState.Unseen -> {
                consentStatesService.reset(state.consentId)
            }
        }

        publishStates()
    }
}
