package app.di.modules

import app.ext.applySchedulers
import app.onboarding2.ConsentState
import consent3.ConsentStateStore
import io.reactivex.Completable

/**
 * Can be passed around as a plain function; invoke and saveConsentState do the same work.
 */
class SaveConsentStateUseCase internal constructor(private val consentStatesRepository: ConsentStateStore) : (ConsentState) -> Completable{
    override fun invoke(consentState: ConsentState): Completable {
        return saveConsentState(consentState)
    }
    fun saveConsentState(consentState: ConsentState): Completable =
            Completable.fromAction {
                consentStatesRepository.updateState(consentState)
            }.applySchedulers()
}
