/*
 * Wraps the repository's synchronous logged-in check in a Single that runs it anew on each
 * subscription.
 */
package app.auth.login

import app.auth.AuthService2
import io.reactivex.Single

class LoggedInSingle(private val authRepository: AuthService2) : () -> Single<Boolean> {

    override fun invoke(): Single<Boolean> {

        return Single.fromCallable(::checkLoggedIn)
    }

    private fun checkLoggedIn(): Boolean {

        return authRepository.isLoggedIn()
    }
}
