package app.login

import app.auth.AuthService2
import app.auth.SessionSaver
import app.di.providers.AppState
import app.di.providers.ConnectionConfig
import app.ext.Logger
import gk.a_2
import hj.f_2

class SessionStoreSync(
    private val backgroundDetector: ConnectionConfig,
    private val authRepository: AuthService2,
    private val sessionRepository: SessionSaver,
) {

    /**
     * The `it.value != null` predicate sits before the `!!` read of the id, so that read relies on
     * it.
     */
    fun subscribeSession() =
        f_2.l(
            authRepository.observeUserData()
                .I { it.value != null }
                .Y { it.value!!.id }
                .y(),

            backgroundDetector.observeAppState()
                .I { it == AppState.FOREGROUND },

            // only the user id is passed on, the foreground state just triggers the emission
            { userId: String, appState: AppState -> userId }
        )
            .u0(a_2.c())
            .Z(a_2.c())
            .p0({
                // Only the user id reaches saveSession, never the foreground state.
                sessionRepository.saveSession(it)
            }, {
                // Failures here are only logged.
                Logger.error(this, "Session store error", it)
            })
}
