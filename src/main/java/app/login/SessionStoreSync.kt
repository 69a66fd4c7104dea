/*
 * Saves the session for the signed-in user on io threads. combineLatest joins distinct non-null
 * user ids with foreground states, so a save follows each foreground emission or user id change,
 * once both sources have emitted.
 */
package app.login

import app.auth.AuthService2
import app.auth.SessionSaver
import app.di.providers.AppState
import app.di.providers.ConnectionConfig
import app.ext.Logger
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class SessionStoreSync(
    private val backgroundDetector: ConnectionConfig,
    private val authRepository: AuthService2,
    private val sessionRepository: SessionSaver,
) {

    /**
     * The returned Disposable is the only handle for stopping this subscription.
     */
    fun subscribeSession() =
        Flowable.combineLatest(
            authRepository.observeUserData()
                .filter { it.value != null }
                .map { it.value!!.id }
                .distinctUntilChanged(),

            backgroundDetector.observeAppState()
                .filter { it == AppState.FOREGROUND },

            // only the user id is passed on, the foreground state just triggers the emission
            { userId: String, appState: AppState -> userId }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                sessionRepository.saveSession(it)
            }, {
                // An error ends the combined stream, so no later saves happen after this is
                // logged.
                Logger.error(this, "Session store error", it)
            })
}
