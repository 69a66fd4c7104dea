package app.di.modules

import app.ext.applyCompletableSchedulers
import app.onboarding2.ConsentState
import consent3.ConsentStateStore
import hj.b_2

/**
 * Can be passed around as a plain function; invoke and saveConsentState do the same work.
 */
class SaveConsentStateUseCase(private val consentStatesRepository: ConsentStateStore) : (ConsentState) -> b_2{
    override fun invoke(consentState: ConsentState): b_2 {
        return saveConsentState(consentState)
    }
    fun saveConsentState(consentState: ConsentState): b_2 =
            b_2.p {
                consentStatesRepository.updateState(consentState)
            }.applyCompletableSchedulers()
}
