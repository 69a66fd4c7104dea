/*
 * Android view model that opens a session subscription as soon as it is built, holds an auth state
 * that starts as NEW, and exposes the current registered user as two derived string streams.
 * validateCredentials runs a logged-in check through the scheduler helper, logs the result, and
 * then drops both the value and any error. onCleared disposes the session, logout, user and
 * validation subscriptions.
 */
package app.di.module

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.auth.AuthService2
import app.ext.Logger
import app.ext.RxExtensions
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import user.profile.CurrentMemberProvider
import user.profile.RegisteredUser
import app.login.SessionStoreSync
import app.auth.login.AuthRepositoryHolder

class LoginViewModel(
    private val authRepository: AuthService2,
    private val context: Application,
    private val sessionTracker: SessionStoreSync,
    private val getUserDataStream: CurrentMemberProvider,
    private val forceRefreshTokenUseCase: AuthRepositoryHolder,

) : AndroidViewModel(context) {

    /**
     * The subscription starts at construction and lasts until onCleared, so the session is
     * followed for the view model's whole life.
     */
    private val sessionDisposable: Disposable = sessionTracker.subscribeSession()

    private val stateLiveData: MutableLiveData<AuthState> = MutableLiveData<AuthState>().apply {
        value = AuthState.NEW
    }
    private var logoutDisposable = Disposables.empty()
    private var loginDisposable = Disposables.empty()
    private var refreshDisposable = Disposables.empty()
    private var userDisposable = Disposables.empty()
    /**
     * This starts already disposed, so the first validateCredentials call can dispose it with no
     * effect before replacing it.
     */
    private var validationDisposable: Disposable = Disposables.disposed()

    private val _userLoginLiveData: MutableLiveData<RegisteredUser?> = MutableLiveData()
    private val userState: LiveData<RegisteredUser?> = _userLoginLiveData
    /**
     * Both mappings turn a null user into an empty string, so observers never receive null.
     */
    private val userName: LiveData<String> = userState.map { it?.membershipNumber ?: "" }
    private val userEmail: LiveData<String> = userState.map { it?.login ?: "" }

    enum class AuthState {
        NEW, LOGGED_IN, LOGGED_OUT, BUSY, ERROR,
    }

    override fun onCleared() {
        super.onCleared()
        logoutDisposable.dispose()
        userDisposable.dispose()
        sessionDisposable.dispose()
        validationDisposable.dispose()
    }

    val usernameInput = ObservableField("")

    fun validateCredentials() {
        // The earlier validation is disposed first, so only the latest check stays subscribed; a
        // second call cancels the first.
        validationDisposable.dispose()
        validationDisposable = RxExtensions.applySchedulers(authRepository.observeLoggedIn())
            .doOnSuccess { Logger.log(this, "Request validation completed. Valid: $it") }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
    }

}
