/*
 * Authenticates a user through the MSAL repository from an Activity and reports the outcome as a
 * LoginState. A builder tied to the activity is combined with the URL supplied by the repository
 * and a callback to form token parameters. A returned token is then checked through the account
 * manager's identity call, and a missing token short-circuits to NotLoggedIn.
 */
package app.auth.login

import android.app.Activity
import app.auth.LoginFailure
import app.auth.LoginState
import app.auth.MsalAuthRepository
import app.auth.MsalLoginCallback
import app.login.AccountManager
import app.login.LoginCallback
import de.renmeno.mobile.logincomponent.business.auth.IdentityModelResponse
import login.AcquireTokenParamsFactory
import login.AuthorizationQueryParamsBuilder
import io.reactivex.Single
import common.FeatureFlag

internal class AuthenticateUseCase(
    private val msalAuthRepository: MsalAuthRepository,
    private val currentUserAuthMediator: AccountManager,
    private val authParamsFactory: AcquireTokenParamsFactory,
    private val contextAwareAuthParamsFactory: AuthorizationQueryParamsBuilder,
    private val optionalMSALLogger: FeatureFlag<LoginCallback>,
) {

    fun authenticate(contextForPotentialPrompt: Activity): Single<LoginState> {
        val authParamsBuilderFromActivity = contextAwareAuthParamsFactory
                .createBuilder()
                .startAuthorizationFromActivity(contextForPotentialPrompt)
        // The callback forwards each login state to the repository's emitLoginState, and it also
        // receives the emitter and the optional logger flag.
        return msalAuthRepository.acquireTokenWithParams { emitter, url ->
            val callback = MsalLoginCallback(emitter, optionalMSALLogger) {
                msalAuthRepository.emitLoginState(it)
            }
            authParamsFactory.create(authParamsBuilderFromActivity, url, callback)
        }.flatMap {
            it.token?.let {
                currentUserAuthMediator.fetchIdentity(it).map(IdentityResponseMapper)
            } ?: Single.just(LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS))
        }
    }

    private object IdentityResponseMapper : (IdentityModelResponse) -> LoginState {
        override fun invoke(response: IdentityModelResponse): LoginState {
            // success is nullable: both false and null map to NotLoggedIn with UNKNOWN.
            return if (response.success == true) {
                LoginState.LoggedIn
            } else {
                LoginState.NotLoggedIn(LoginFailure.UNKNOWN)
            }
        }
    }
}
