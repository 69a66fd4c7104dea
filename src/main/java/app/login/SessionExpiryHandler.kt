/*
 * Implements the session manager on top of an auth service assigned after construction. It reports
 * login state and supplies a refreshed value read from the user id observable. On session expiry
 * it forces the login system to reinitialize and then notifies an optional, feature-flagged
 * listener.
 */
package app.login

import app.auth.AuthService2
import app.auth.NotLoggedInException
import app.auth.login.InitializeLoginSystemUseCase
import app.ext.Logger
import app.ext.toCompletable
import app.logging.CrashReporter
import disposables.Disposable
import disposables.Disposables
import flags.FeatureFlag
import session.SessionManager

class SessionExpiryHandler(
        private val initializeLoginSystemUseCase: InitializeLoginSystemUseCase,
        private val externalAuthSessionExpiredListener: FeatureFlag<ExternalAuthSessionExpiredListener>
) : SessionManager {

    /**
     * While this is null, isLoggedIn returns false and refreshToken returns null.
     */
    var authSession: AuthService2? = null
    /**
     * Starts out disposed so the first expiry call goes ahead; while the current subscription is
     * not disposed, further expiry calls are ignored.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun handleSessionExpiry() {
        if (!disposable.isDisposed) return

        // forcePerform = true reinitializes the login system even if it was already set up, and
        // the listener is notified only after that succeeds.
        disposable = initializeLoginSystemUseCase(forcePerform = true)
                .toCompletable()
                .doOnSubscribe { Logger.debug(this, "DEBUG LOGIN: Started handling session expire...") }
                .subscribe({
                    handleSessionExpired()
                }, { errorObj ->
                    Logger.error(this, "DEBUG LOGIN: Handle session expire error!", errorObj)
                })
    }

    override fun isLoggedIn() = authSession?.isLoggedIn() ?: false

    override fun refreshToken(): String? {
        Logger.debug(this, "DEBUG LOGIN: refreshToken")

        return try {
            // The returned value is the current value of the user id observable.
            val token = authSession?.observeUserId()?.value

            Logger.debug(this, "DEBUG LOGIN: Token refreshed: ${token.isNullOrBlank().not()}")

            token
        } catch (ex: Throwable) {
            // Not being logged in yields null, while any other error is wrapped, logged, reported
            // to the crash reporter and rethrown to the caller.
            if (ex is NotLoggedInException) {
                null
            } else {
                val crashException = Throwable("Failed to refresh token due to error", ex)

                Logger.error(this, "", crashException)
                CrashReporter.report(crashException)

                throw crashException
            }
        }
    }

    /**
     * Handle session expiry here
     */
    private fun handleSessionExpired() {
        externalAuthSessionExpiredListener.get()?.onSessionExpired()
        Logger.debug(this, "DEBUG LOGIN: Handle session expire success!")
    }
}
