/*
 * Turns the use case's policy status stream into LiveData for the splash screen and passes the
 * accept action on to the host-app sender. start can be called again, because it drops the earlier
 * subscription first.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ext.Logger
import app.onboarding2.PolicyStatus
import galmenia.requests.FetchMissingAcceptancesUseCase
import galmenia.requests.HostAppDetailsSender
import io.reactivex.disposables.Disposables

class SplashViewModel(
    private val fetchMissingAcceptancesUseCase: FetchMissingAcceptancesUseCase,
    private val hostAppDetailsSender: HostAppDetailsSender
) {

    /**
     * Begins already disposed, so the dispose call in the first start does nothing.
     */
    private var policySubscription = Disposables.disposed()

    private val state = MutableLiveData<PolicyStatus>()

    val policyStatus: LiveData<PolicyStatus> = state

    fun start() {
        policySubscription.dispose()
        policySubscription = fetchMissingAcceptancesUseCase.observeState()
            .subscribe({
                state.value = it
            }, {
                // Errors are only logged, and policyStatus keeps its last value or stays empty.
                Logger.logError(this, "Could not fetch the policy status", it)
            })
    }

    /**
     * Records the current app version as the last seen onboarding.
     */
    fun acceptPolicies() {
        hostAppDetailsSender.sendHostAppDetails()
    }
}
