/*
 * Turns MSAL sign-in outcomes into a parcelable result: an access token, a typed error, or no
 * token. Callers read token, which only AccessToken fills. fromResult handles success results, and
 * AuthError.fromException sorts failures by exception type into one of four error cases.
 */
package wellevia

import android.os.Parcelable

import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalServiceException
import com.microsoft.identity.client.exception.MsalUiRequiredException

import kotlinx.parcelize.Parcelize

sealed class AuthResult : Parcelable {

    abstract val token: String?

    @Parcelize
    data class AccessToken(override val token: String) : AuthResult()

    sealed class AuthError : AuthResult() {
        // Every error case reports a null token.
        override val token: String? get() = null

        @Parcelize
        data class ServiceException(private val msalServiceException: MsalServiceException) : AuthError()

        @Parcelize
        data class Client(private val error: MsalClientException) : AuthError()

        @Parcelize
        data class NeedsAuthorization(private val msalUiRequiredException: MsalUiRequiredException) :
            AuthError()

        @Parcelize
        data class Generic(private val throwable: Throwable) : AuthError()

        companion object AuthErrorFactory {
            /**
             * Types are tested in order and the first match wins, so anything unmatched becomes
             * Generic.
             */
            fun fromException(exception: Throwable): AuthError =
                when (exception) {
                    is MsalClientException -> Client(exception)
                    is MsalServiceException -> ServiceException(exception)
                    is MsalUiRequiredException -> NeedsAuthorization(exception)
                    else -> Generic(exception)
                }
        }
    }

    @Parcelize
    object NoToken : AuthResult() {
        /**
         * Used when no usable access token came back.
         */
        override val token: String? get() = null
    }

    companion object AuthResultFactory {
        /**
         * A null result, a null token or a blank one such as "  " all give NoToken; any other
         * token is wrapped unchanged.
         */
        fun fromResult(result: IAuthenticationResult?): AuthResult =
            (result?.accessToken.orEmpty())
                .takeIf { it.isNotBlank() }
                ?.let { AccessToken(it) } ?: NoToken
    }
}
