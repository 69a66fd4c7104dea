/*
 * Publishes the user's auth state and logged-in flag as one State in LiveData, built by combining
 * two reactive sources while the owner is resumed. Each resume drops the running subscription and
 * starts a new one, and onCleared disposes it for good.
 */
package de.renmeno.mobile.logincomponent.business.membership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.auth.AuthState
import app.ext.Logger
import app.ext.applySchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.auth.login.AuthStatusObserver
import app.auth.login.LoggedInSingle

class MembershipViewModel(
    private val getUserTypeUseCase: AuthStatusObserver,
    private val getIsUserLoggedInUseCase: LoggedInSingle
) : ViewModel(), LifecycleObserver {

    val state: MutableLiveData<State> = MutableLiveData()

    /**
     * Starts as Disposables.b() rather than null, so the b() calls in onCleared and on resume always have
     * a receiver, even before the first resume.
     */
    private var subscription: Disposable = Disposables.empty()

    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerForUserLogins() {
        // Without this, every further resume would add another live subscription writing to state.
        subscription.dispose()
        // Nothing is published until both sources have emitted at least once; after that, each
        // emission pairs the newest value of one source with the latest value of the other.
        subscription = Flowable.combineLatest(
            getUserTypeUseCase.observeAuthState(),
            getIsUserLoggedInUseCase.invoke().toFlowable(),
            { userType: AuthState, isUserLoggedIn: Boolean -> Pair(userType, isUserLoggedIn) }
        )
            .applySchedulers()
            .subscribe({ (newUserType, isLoggedIn) ->
                // a NONE user type keeps the last known one
                val localUserType = when (newUserType) {
                    AuthState.NONE -> state.value?.userType ?: AuthState.NONE
                    else -> newUserType
                }

                state.value = State(userType = localUserType, isUserLoggedIn = isLoggedIn)

            }, {
                // Errors end the stream and are only logged, so state keeps its last value until
                // the next resume subscribes again.
                Logger.d(this, "Error retrieving user data", it)
            })
    }

    data class State(
        val userType: AuthState,
        val isUserLoggedIn: Boolean
    )

}
