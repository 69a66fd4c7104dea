/*
 * Backs a push settings screen by exposing the stored push preference and the user's logged-in
 * state as LiveData, forwarding push toggles to the push manager and running logout. The logged-in
 * value starts from the auth service's current state and is then kept current by a stream
 * subscribed in init. That subscription and any running logout are disposed in onCleared.
 */
package app.di.factories

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.auth.AuthService2
import app.auth.login.LoggedInObservable
import app.ext.Logger
import app.ext.wrapCompletableSchedule
import app.ext.wrapFlowableSchedule
import app.push.PushReceiverManager
import crypto.xor.ValueChain
import crypto.xor.toValueChain
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import preferences.PreferenceStore

class PushSettingsViewModel(
    private val pushManager: PushReceiverManager, private val authRepository: AuthService2, prefs: PreferenceStore,
    getIsUserLoggedInStreamUseCase: LoggedInObservable
) : ViewModel() {

    /**
     * Both start as already disposed, so onCleared and logout can dispose them without
     * checking.
     */
    private var authDisposable: Disposable = Disposables.disposed()
    private var pushDisposable: Disposable = Disposables.disposed()

    /**
     * Although declared lazy, this is created during construction, because loggedIn below reads it
     * right away.
     */
    private val loggedInStateLazy = lazy {
        MutableLiveData(authRepository.isLoggedIn())
    }
    private val loggedInState get() = loggedInStateLazy.value

    val loggedIn: LiveData<Boolean> = loggedInState
    /**
     * Push setting preference as [LiveData].
     */
    val pushEnabled = prefs
        .observe("push_enabled", true)
        .toLiveData()

    /**
     * Each emitted login state is written into loggedInState, and stream errors are only logged.
     */
    init {
        pushDisposable =
            getIsUserLoggedInStreamUseCase().wrapFlowableSchedule()
                .subscribe(::acceptValue, ::acceptError)
    }

    /**
     * This is read once at construction and is true on Android 10 (API 29) and later.
     */
    val isQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q


    /**
     * Enables or disables push.
     */
    fun setPushEnabled(isEnabled: Boolean) {
        pushManager.setPushEnabled(isEnabled)
    }

    override fun onCleared() {
        super.onCleared()
        authDisposable.dispose()
        pushDisposable.dispose()
    }

    fun logout() {
        // Any earlier logout call is disposed before a new one starts, so only one runs at a time.
        authDisposable.dispose()
        // Completion needs no handling, so noOp serves as the success callback.
        authDisposable = authRepository.logout().wrapCompletableSchedule()
            .subscribe(::noOp, ::acceptAuthError)
    }

    private fun noOp() {}

    private fun acceptValue(value: Boolean) {
        loggedInState.value = value
    }

    private fun acceptError(throwable: Throwable) {
        Logger.error(
            this, "Error", throwable
        )
    }

    // Errors while logging out are ignored.
    private fun acceptAuthError(throwable: Throwable) {}

    internal companion object {
        val keyHolder: ValueChain<ByteArray> = "KEY_PLACEHOLDER".toByteArray().toValueChain()
    }
}
