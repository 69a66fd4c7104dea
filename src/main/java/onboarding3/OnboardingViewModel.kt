/*
 * Relays the consent queue's Rx stream of ScreenState into LiveData for the UI. submitModel hands
 * over the config and then resubscribes, and onCleared drops the subscription.
 */
package onboarding3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.Logger
import app.onboarding2.OnboardingConfig
import app.onboarding2.ScreenState
import consent3.ConsentStateQueue
import io.reactivex.disposables.Disposables

class OnboardingViewModel(
    private val screensNavigationRepository: ConsentStateQueue
) : ViewModel() {
    private val liveData = MutableLiveData<ScreenState>()
    /**
     * Starts already disposed, so the first dispose in submitModel does nothing.
     */
    private var requests = Disposables.disposed()

    val state: LiveData<ScreenState>
        get() = liveData

    fun reset() {
        screensNavigationRepository.emitNext()
    }

    fun submitModel(model: OnboardingConfig) {
        screensNavigationRepository.setConfig(model)
        // Disposing before resubscribing keeps repeated submits from leaving two live
        // subscriptions.
        requests.dispose()

        requests = screensNavigationRepository.states.subscribe(
            { liveData.value = it },
            {
                // An error hides onboarding and ends this subscription until the next submitModel.
                liveData.value = ScreenState.Hidden
                Logger.error(this, "Could not process onboarding screen event", it)
            }
        )
    }

    override fun onCleared() {
        requests.dispose()
        super.onCleared()
    }
}
