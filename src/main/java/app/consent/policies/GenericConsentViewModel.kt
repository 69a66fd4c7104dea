/*
 * Saves the user's accept or reject decision for a consent through SaveConsentStateUseCase and
 * reports progress as ConsentState LiveData. Each call builds an Accepted or Revoked decision from
 * the action's consentId. The state becomes Working on subscribe, then Success carrying the same
 * action, or Error carrying the throwable.
 */
package app.consent.policies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.modules.SaveConsentStateUseCase
import app.ext.Logger
import app.onboarding2.ConsentState as ConsentDecision
import app.onboarding2.GenericConsent.ConsentSelection
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class GenericConsentViewModel(
    private val updateConsentState: SaveConsentStateUseCase
) : ViewModel() {
    private val state: MutableLiveData<ConsentState> = MutableLiveData()
    /**
     * Starts as an already disposed placeholder, so the first updateConsent can dispose it without
     * a null check.
     */
    private var disposable: Disposable = Disposables.disposed()

    sealed interface ConsentState {
        data class Working(val action: ConsentSelection) : ConsentState
        data class Success(val action: ConsentSelection) : ConsentState
        data class Error(val throwable: Throwable) : ConsentState
    }

    fun acceptPolicy(action: ConsentSelection) {
        updateConsent(action, ConsentDecision.Accepted(action.consentId))
    }

    fun rejectPolicy(action: ConsentSelection) {
        updateConsent(action, ConsentDecision.Revoked(action.consentId))
    }

    val consentState: LiveData<ConsentState>
        get() = state

    private fun updateConsent(action: ConsentSelection, consent: ConsentDecision) {
        // Disposing the previous subscription first means only the latest tap posts a result. For
        // example, tapping decline during an accept save stops the accept's Success or Error from
        // being posted.
        disposable.dispose()
        disposable = updateConsentState.saveConsentState(consent)
            .doOnSubscribe { state.value = ConsentState.Working(action) }
            .subscribe(
                { state.value = ConsentState.Success(action) },
                {
                    state.value = ConsentState.Error(it)
                    Logger.error(this, "Could not update consent for $action and $consent ")
                }
            )
    }

    /**
     * Disposes any pending save subscription so that its callbacks no longer post state once the
     * view model is cleared.
     */
    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }
}
