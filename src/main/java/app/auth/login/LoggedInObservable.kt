/*
 * Turns the repository's login-state stream into a logged-in flag, logging each state and any
 * error.
 */
package app.auth.login

import app.auth.AuthService2
import app.auth.LoginState
import app.ext.Logger
import io.reactivex.Flowable

class LoggedInObservable(private val authRepository: AuthService2) : () -> Flowable<Boolean> {

    override fun invoke(): Flowable<Boolean> {

        // After an error, false is emitted and the stream completes; under backpressure only the
        // newest flag is kept.
        return authRepository.observeLoginState()
            .map { loginStatus ->
                Logger.debug(this, "LoginState is $loginStatus")
                loginStatus is LoginState.LoggedIn
            }
            .doOnError { t -> Logger.error(this, "Error $t", t) }
            .onErrorReturn(ThrowableToFalse)
            .onBackpressureLatest()
    }

    private object ThrowableToFalse : (Throwable) -> Boolean {

        override fun invoke(it: Throwable): Boolean {
            return false
        }
    }
}
