package app.auth

import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.common.java.exception.UserCancelException
import app.ext.Logger
import app.login.LoginCallback
import wellevia.AuthResult
import io.reactivex.SingleEmitter
import common.FeatureFlag as Optional
import java.text.DateFormat
import java.util.Date

/**
 * Bridges MSAL's callbacks to a Single. A failure goes first to the emitter, then to the optional
 * logger, then to the login state; a success sets the login state first, then goes to the emitter
 * (only while it is still subscribed) and the logger.
 */
internal class MsalLoginCallback(
    private val emitter: SingleEmitter<AuthResult>,
    private val msalLogger: Optional<LoginCallback>,
    private val updateLoginState: (LoginState)->Unit
) : AuthenticationCallback {

    override fun onCancel() {
        Logger.warn(this,"DEBUG LOGIN: MSAL Login cancelled")
        msalLogger.notifyIfPresent { onCancel() }
        emitter.tryOnError(UserCancelException())
        updateLoginState(LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS))
    }

    override fun onError(exception: MsalException?) {
        // MSAL may pass null here. A fallback Throwable is used so the emitter and logger always
        // get a non-null error.
        val throwable:Throwable = exception ?: Throwable("Microsoft fails to deliver errors, sorry")
        Logger.error(this,"DEBUG LOGIN: MSAL Login Failure! error= $throwable",throwable)
        msalLogger.notifyIfPresent { onFailure(AuthResult.AuthError.fromException(throwable)) }
        emitter.tryOnError(throwable)
        updateLoginState(LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS))
    }

    override fun onSuccess(authenticationResult: IAuthenticationResult?) {
        Logger.debug(this,"DEBUG LOGIN: MSAL Login Success!")
        if (authenticationResult != null) {
            logResult(authenticationResult)
            val result = AuthResult.fromResult(authenticationResult)
            // Only an AccessToken result counts as logged in. Any other AuthResult maps to
            // NO_CREDENTIALS. The state is set before the value is pushed: the subscriber fetches
            // the identity at once, and its call carries the token only while logged in.
            updateLoginState(if (result is AuthResult.AccessToken) LoginState.LoggedIn else LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS))
            // The value is only pushed while the subscriber is still attached. The logger and the
            // login state are updated either way.
            if (!emitter.isDisposed) {
                emitter.onSuccess(result)
            }
            msalLogger.notifyIfPresent { onResult(result) }
        } else {
            // A null result emits nothing and leaves the login state unchanged.
            Logger.warn(this,"DEBUG LOGIN: Msal login success but result is null!")
        }
    }

    private fun logResult(authenticationResult: IAuthenticationResult) {
        Logger.debug(
            this, """
                         Scope : ${authenticationResult.scope}
                         Expiry : ${formatDate(authenticationResult.expiresOn)}
                         Tenant ID : ${authenticationResult.tenantId}
                         
                         """.trimIndent()
        )
    }

    /**
     * Runs the block on the held value only when present. An empty Optional is a no-op.
     */
    private fun <T:Any> Optional<T>.notifyIfPresent(l:T.() -> Unit) {
        if(isPresent()){
            value!!.l()
        }
    }

    private companion object {

        /**
         * Uses the device's default locale and time zone.
         */
        private fun formatDate(date: Date): String = DateFormat.getDateTimeInstance().format(date)
    }

}
