package app.auth

import app.deleteaccount.AccountWithAuthority
import app.ext.Logger
import app.logging.CrashReporter
import app.login.AccountManager
import wellevia.AuthResult
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.TokenParameters
import de.renmeno.mobile.logincomponent.data.model.msal.B2CAuthConfig
import util.Optional2
import hj.b_2
import hj.f_2
import hj.u_2
import hj.v_2
import login.SilentParamsFactory
import pp.c_2
import user.profile.RegisteredUser
import java.util.concurrent.atomic.AtomicBoolean

internal class MsalAuthRepository(
    private val currentUserAuthMediator: AccountManager,
    private val silentAuthParamsFactory: SilentParamsFactory,
    private val b2CConfigsCache: B2CAuthManager
) : AuthService2 {

    private val flowActive = AtomicBoolean(false)
    private val loginStateSubject = fk.a_2.I0<LoginState>()

    override fun isLoggedIn(): Boolean {
        val value = loginStateSubject.K0()
        return value is LoginState.LoggedIn
    }

    override fun observeUserId(): u_2<String> {
        return u_2
            .n { refreshAccessToken() }
    }

    override fun login(): b_2 {

        // All stored MSAL accounts are removed before the mediator's logout runs. The state is
        // then reported as NotLoggedIn(NO_CREDENTIALS).
        val dropAccounts = AccountsFetcher.getAccountsSingle(getMsalApplication())
            .q { accountList ->
                accountList.map { getMsalApplication().removeAccount(it) }
            }

        return dropAccounts
            .m { currentUserAuthMediator.logout() }
            .r()
            .k {
                emitLoginState(LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS))
            }
            .l {
                Logger.error(this, "Error occurred while removing accounts", it)
            }
            .n { Logger.debug(this, "DEBUG LOGIN: doLogout") }
    }

    override fun deleteAccount(): b_2 = currentUserAuthMediator.deleteAccount2()

    override fun observeLoggedIn(): u_2<Boolean> {
        return fetchValidToken().l {
            currentUserAuthMediator.fetchIdentity(accessToken = it.token, forceUpdate = true)
        }.q { response -> response.success ?: false }
    }

    fun runLoginFlow(): b_2 {
        // Once ready, the flow is not rerun and no new state is emitted.
        if (isFlowReady()) {
            // login flow has been already run
            return b_2.h()
                .k {
                    Logger.verbose(this, "Init skipped")
                }
        }

        return defaultAccountLoginState()
            .q(::mapTokenToLoginState)
            .l(::resolveLoginState)
            .g { e: Throwable ->
                Logger.error(this, "DEBUG LOGIN:error= $e", e)
                // The flag is cleared on error so isFlowReady stays false and a later runLoginFlow
                // call runs the whole flow again.
                flowActive.set(false)
            }
            .u(LoginState.NotLoggedIn(LoginFailure.UNKNOWN))
            .i {
                Logger.debug(this, "DEBUG LOGIN:login state stream update= $it")
                emitLoginState(it)
                // The flag is set only after the state is emitted, so isFlowReady never reports
                // ready before observers have received a state.
                flowActive.set(true)
            }
            .o()
    }

    override fun getAccessToken(): String {
        return fetchValidToken()
            .b()
            .token
    }

    override fun observeLoginState(): f_2<LoginState> =
        loginStateSubject.f0()

    override fun observeUserData(): f_2<Optional2<RegisteredUser?>> =
        currentUserAuthMediator.observeRegisteredUser(defaultAccountLoginState())

    fun acquireTokenWithParams(paramsFactory: (v_2<AuthResult>, String) -> AcquireTokenParameters): u_2<AuthResult> {
        return u_2.d<AuthResult> { emitter ->
            acquireTokenWithDefaultAuthority(paramsFactory, emitter)
        }
            // call it on a separate thread
            .r(gk.a_2.c())
            .g { CrashReporter.report(it) }
    }

    private fun acquireTokenWithDefaultAuthority(
        paramsFactory: (v_2<AuthResult>, String) -> AcquireTokenParameters,
        emitter: v_2<AuthResult>
    ) {
        val defaultPolicy = getAuthConfig()
            .authorities
            .first { it.default }
        // The parameters are built against the default policy's authority, whatever the factory
        // would otherwise choose.
        val authority: String = defaultPolicy.authorityUrl

        getMsalApplication().acquireToken(
            paramsFactory(
                emitter,
                authority
            )
        )
    }

    private fun acquireSilentToken(accountWithAuthority: AccountWithAuthority): u_2<AuthResult> {
        return u_2.n {
            silentlyAcquireAccessToken(accountWithAuthority)
        }
            .g {
                Logger.error(this, "DEBUG Login: Error while obtaining the token", it)
            }
            .u(AuthResult.NoToken.empty)
    }

    private fun silentlyAcquireAccessToken(accountWithAuthority: AccountWithAuthority): AuthResult {
        val authParams: TokenParameters =
            silentAuthParamsFactory.createSilentParameters(accountWithAuthority)

        // Scopes come from the silent-parameters factory, but the account and authority always
        // come from the matched default account.
        return getMsalApplication()
            .acquireTokenSilent(
                authParams.scopes.toTypedArray(),
                accountWithAuthority.account,
                accountWithAuthority.authority
            ).accessToken
            .let {
                AuthResult.AccessToken(it)
            }
    }

    private fun mapLoginError(it: Throwable): AuthResult {
        when (it) {
            is NotLoggedInException -> Logger.info(this, "DEBUG LOGIN: >>>>>>>>>> No user account logged in")
            else -> Logger.error(this, "DEBUG LOGIN: >>>>>>> Error obtaining token", it)
        }
        // Every failure collapses to NoToken.empty, so callers cannot tell "no account" from a
        // failed token request; only the log shows which it was.
        return AuthResult.NoToken.empty
    }

    private fun getMsalApplication(): IMultipleAccountPublicClientApplication {
        return b2CConfigsCache.getB2cApp()
    }

    private fun getAuthConfig(): B2CAuthConfig {
        return b2CConfigsCache.getB2cConfig()
    }

    private fun findDefaultAccount(): u_2<AccountWithAuthority> {
        return u_2.n { findDefaultAccountOrThrow() }
    }

    private fun findDefaultAccountOrThrow(): AccountWithAuthority {
        // first throws NoSuchElementException when no authority is marked default. If several are
        // marked, the first one listed is used.
        val defaultPolicy = getAuthConfig()
            .authorities
            .first { it.default }

        val accounts = getMsalApplication().accounts
        // The account is matched by whether its id, after the same c_2.d transform, contains the
        // default policy's b2c part. Both sides must go through c_2.d, or the contains check
        // compares unlike strings. If several accounts match, the first one in the list wins.
        val policyPart = c_2.d(defaultPolicy.policyParts.b2c)
        val account: IAccount = accounts
            .firstOrNull {
                c_2.d(it.id)
                    .contains(policyPart)
            }
            ?: throw NotLoggedInException

        return AccountWithAuthority(
            account,
            defaultPolicy.authorityUrl
        )
    }

    private fun fetchValidToken(): u_2<AuthResult> {
        return defaultAccountLoginState()
            .g { Logger.error(this, "DEBUG LOGIN: Failed to get valid msal token, Error= $it", it) }
            .u(AuthResult.NoToken.empty)
    }

    fun defaultAccountLoginState(): u_2<AuthResult> {
        return findDefaultAccount()
            .l {
                acquireSilentToken(it)
            }
            .t {
                mapLoginError(it)
            }
    }

    private fun refreshAccessToken(): String =
        getAccessToken() ?: throw Throwable("Failed to refresh token.")

    private fun mapTokenToLoginState(it: AuthResult): LoginState =
        if (it is AuthResult.AccessToken)
            LoginState.LoggedIn
        else
            LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS)

    private fun resolveLoginState(loginState: LoginState): u_2<LoginState> {
        // Without a token, a stored account matching the default policy is enough to report
        // LoggedIn. Only a failed account lookup keeps NO_CREDENTIALS.
        return if (loginState == LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS)) {
            // we failed to get proper results from the network, but we know of some of user data in the app
            // then we assume that user is logged in
            Logger.warn(
                this,
                "DEBUG LOGIN: We failed to get proper results from the network, but we know of some of user data in the app. Assuming user logged in"
            )
            findDefaultAccount()
                .q { LoginState.LoggedIn }
                .u(LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS))


        } else {
            u_2.p(loginState)
        }
    }

    fun isFlowReady(): Boolean {
        // we assume that flow is ready only when all flow has been executed
        return flowActive.get() && loginStateSubject.L0()
    }

    fun emitLoginState(loginState: LoginState) {
        Logger.trace(this, "DEBUG LOGIN:login state update $loginState")
        loginStateSubject.e(loginState)
    }
}
