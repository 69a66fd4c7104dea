/*
 * Tracks the login stream and the onboarding-policy stream for the home screen while registered as
 * a lifecycle observer. On ON_CREATE it subscribes to both streams, and on ON_DESTROY it disposes
 * both subscriptions. Each true login emission updates stored preference flags on the main thread.
 * Each onboarding status is pushed into a LiveData that callers read through getState, and stream
 * errors are only logged.
 */
package de.renmeno.mobile.galmenia.ui.homescreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.auth.login.LoggedInObservable
import app.di.factories.PreferencesStore
import app.ext.Logger
import app.onboarding2.PolicyStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import galmenia.requests.FetchMissingAcceptancesUseCase

class HomescreenViewModel(
    private val phSharedPreferencesManager: PreferencesStore,
    private val fetchOnboardingStateUseCase: FetchMissingAcceptancesUseCase,
    private val getIsUserLoggedInStreamUseCase: LoggedInObservable
) : LifecycleObserver {

    /**
     * Both holders start as already-disposed handles, so the dispose call before the first
     * subscription does nothing.
     */
    private var loginSubscription = Disposables.disposed()
    private var onboardingSubscription = Disposables.disposed()

    private val state = MutableLiveData<PolicyStatus>()

    private fun observeLoggedInState() {
        // Dropping the previous subscription first keeps a repeated ON_CREATE from leaving two
        // subscribers alive.
        loginSubscription.dispose()
        loginSubscription = getIsUserLoggedInStreamUseCase().filter{ it == true }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on every true emission, not only the first, so the log-out-dialog-seen flag
                // is reset on each login.
                phSharedPreferencesManager.setLogOutDialogSeen(false)
                if (!phSharedPreferencesManager.hasEverLoggedIn) {
                    phSharedPreferencesManager.setHasEverLoggedIn(true)
                }
            }
    }

    private fun observeOnboardingState() {
        onboardingSubscription.dispose()
        onboardingSubscription = fetchOnboardingStateUseCase.observeState()
            .subscribe({
                state.value = it
            }, {
                Logger.logError(this, "Could not fetch the onboarding state")
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        onboardingSubscription.dispose()
        loginSubscription.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStart() {
        observeLoggedInState()
        observeOnboardingState()
    }

    fun getState(): LiveData<PolicyStatus> = state
}
