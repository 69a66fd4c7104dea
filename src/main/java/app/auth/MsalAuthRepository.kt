/*
 * Tracks whether a user is signed in through an MSAL multiple-account client set up for B2C, and
 * gets access tokens for that user. Most token paths start at defaultAccountLoginState, which
 * picks the configured default authority, finds the cached account whose id contains that
 * authority's policy name, and asks for a token silently, turning failures into
 * AuthResult.NoToken. runLoginFlow turns that result into a LoginState and pushes it into a
 * BehaviorProcessor that isLoggedIn, observeLoginState and logout share. It then sets flowActive
 * so later runs are skipped. Interactive sign-in goes through acquireTokenWithParams.
 */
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
import util.Optional as Optional2
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import login.SilentParamsFactory
import user.profile.RegisteredUser
import java.util.concurrent.atomic.AtomicBoolean

internal class MsalAuthRepository(
    private val currentUserAuthMediator: AccountManager,
    private val silentAuthParamsFactory: SilentParamsFactory,
    private val b2CConfigsCache: B2CAuthManager
) : AuthService2 {

    /**
     * Set to true once runLoginFlow has emitted a state; together with loginStateSubject having a
     * value, it lets isFlowReady skip repeat runs.
     */
    private val flowActive = AtomicBoolean(false)
    /**
     * Holds the latest LoginState, so new subscribers get the current state at once; isLoggedIn
     * reads it directly.
     */
    private val loginStateSubject = io.reactivex.processors.BehaviorProcessor.create<LoginState>()

    override fun isLoggedIn(): Boolean {
        // Before any state has been emitted this is null, so isLoggedIn returns false.
        val value = loginStateSubject.value
        return value is LoginState.LoggedIn
    }

    override fun observeUserId(): Single<String> {
        // Emits the access token string from refreshAccessToken, which blocks on the silent token
        // request and fails with a Throwable when no token is obtained.
        return Single
            .fromCallable { refreshAccessToken() }
    }

    override fun logout(): Completable {

        val dropAccounts = getAccountsSingle(getMsalApplication())
            .map { accountList ->
                accountList.map { getMsalApplication().removeAccount(it) }
            }

        // onErrorComplete turns failures from account removal or the mediator's logout into
        // completion, so NotLoggedIn(NO_CREDENTIALS) is emitted even when those steps fail.
        return dropAccounts
            .flatMapCompletable { currentUserAuthMediator.logout() }
            .onErrorComplete()
            .doOnComplete {
                emitLoginState(LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS))
            }
            .doOnError {
                Logger.error(this, "Error occurred while removing accounts", it)
            }
            .doOnSubscribe { Logger.debug(this, "DEBUG LOGIN: doLogout") }
    }

    override fun deleteAccount(): Completable = currentUserAuthMediator.deleteAccount2()

    override fun observeLoggedIn(): Single<Boolean> {
        // fetchValidToken never errors, so fetchIdentity is called even when the result is
        // NoToken; a null success from the response counts as not logged in.
        return fetchValidToken().flatMap {
            currentUserAuthMediator.fetchIdentity(token = it.token, ignoreTokenCheck = true)
        }.map { response -> response.success ?: false }
    }

    fun runLoginFlow(): Completable {
        if (isFlowReady()) {
            // login flow has been already run
            return Completable.complete()
                .doOnComplete {
                    Logger.verbose(this, "Init skipped")
                }
        }

        // With a cached account but a failed silent request, the chain gives NoToken, then
        // NotLoggedIn(NO_CREDENTIALS); resolveLoginState finds the account again and yields
        // LoggedIn. With no matching account, both lookups throw NotLoggedInException and the
        // state stays NotLoggedIn(NO_CREDENTIALS).
        return defaultAccountLoginState()
            .map(::mapTokenToLoginState)
            .flatMap(::resolveLoginState)
            .doOnError { e: Throwable ->
                Logger.error(this, "DEBUG LOGIN:error= $e", e)
                flowActive.set(false)
            }
            .onErrorReturnItem(LoginState.NotLoggedIn(LoginFailure.UNKNOWN))
            .doOnSuccess {
                Logger.debug(this, "DEBUG LOGIN:login state stream update= $it")
                emitLoginState(it)
                flowActive.set(true)
            }
            .ignoreElement()
    }

    override fun getAccessToken2(): String? {
        // Blocks the calling thread until the silent request finishes; the fallback in
        // fetchValidToken keeps blockingGet from throwing for errors in this chain.
        return fetchValidToken()
            .blockingGet()
            .token
    }

    override fun observeLoginState(): Flowable<LoginState> =
        loginStateSubject.onBackpressureLatest()

    override fun observeUserData(): Flowable<Optional2<RegisteredUser>> =
        currentUserAuthMediator.loadUserSession(defaultAccountLoginState())

    fun acquireTokenWithParams(paramsFactory: (SingleEmitter<AuthResult>, String) -> AcquireTokenParameters): Single<AuthResult> {
        // The emitter is only handed to paramsFactory, so this Single completes only if the
        // parameters the caller builds signal it, for example from their callback.
        return Single.create<AuthResult> { emitter ->
            acquireTokenWithDefaultAuthority(paramsFactory, emitter)
        }
            // call it on a separate thread
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnError { CrashReporter.report(it) }
    }

    private fun acquireTokenWithDefaultAuthority(
        paramsFactory: (SingleEmitter<AuthResult>, String) -> AcquireTokenParameters,
        emitter: SingleEmitter<AuthResult>
    ) {
        // first throws when no authority is marked default; inside Single.create that becomes an
        // error of the Single, which is then reported to CrashReporter.
        val defaultPolicy = getAuthConfig()
            .authorities
            .first { it.default }
        val authority: String = defaultPolicy.authorityUrl

        getMsalApplication().acquireToken(
            paramsFactory(
                emitter,
                authority
            )
        )
    }

    private fun acquireSilentToken(accountWithAuthority: AccountWithAuthority): Single<AuthResult> {
        // Any failure from the blocking silent call is logged and replaced by NoToken, so this
        // Single never errors.
        return Single.fromCallable {
            silentlyAcquireAccessToken(accountWithAuthority)
        }
            .doOnError {
                Logger.error(this, "DEBUG Login: Error while obtaining the token", it)
            }
            .onErrorReturnItem(AuthResult.NoToken)
    }

    private fun silentlyAcquireAccessToken(accountWithAuthority: AccountWithAuthority): AuthResult {
        val authParams: TokenParameters =
            silentAuthParamsFactory.createSilentParameters(accountWithAuthority)

        // Calls the blocking acquireTokenSilent overload with the scopes from the factory and the
        // account's authority, and wraps only the access token string.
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
        // NotLoggedInException is the normal case of no matching cached account, so it is logged
        // at info level; other errors are logged as errors. Both give NoToken.
        when (it) {
            is NotLoggedInException -> Logger.info(this, "DEBUG LOGIN: >>>>>>>>>> No user account logged in")
            else -> Logger.error(this, "DEBUG LOGIN: >>>>>>> Error obtaining token", it)
        }
        return AuthResult.NoToken
    }

    private fun getMsalApplication(): IMultipleAccountPublicClientApplication {
        return b2CConfigsCache.getB2cApp()
    }

    private fun getAuthConfig(): B2CAuthConfig {
        return b2CConfigsCache.getB2cConfig()
    }

    private fun findDefaultAccount(): Single<AccountWithAuthority> {
        return Single.fromCallable { findDefaultAccountOrThrow() }
    }

    private fun findDefaultAccountOrThrow(): AccountWithAuthority {
        val defaultPolicy = getAuthConfig()
            .authorities
            .first { it.default }

        val accounts = getMsalApplication().accounts
        // Accounts are matched by a case-insensitive substring test: an account whose id contains
        // the default policy name, in any case, matches, and the first match wins.
        val policyPart = defaultPolicy.getPolicyParts().policyName.lowercase()
        val account: IAccount = accounts
            .firstOrNull {
                it.id.lowercase()
                    .contains(policyPart)
            }
            ?: throw NotLoggedInException

        return AccountWithAuthority(
            account,
            defaultPolicy.authorityUrl
        )
    }

    private fun fetchValidToken(): Single<AuthResult> {
        // defaultAccountLoginState already maps its errors to NoToken; this second fallback also
        // covers errors raised outside that mapping.
        return defaultAccountLoginState()
            .doOnError { Logger.error(this, "DEBUG LOGIN: Failed to get valid msal token, Error= $it", it) }
            .onErrorReturnItem(AuthResult.NoToken)
    }

    fun defaultAccountLoginState(): Single<AuthResult> {
        return findDefaultAccount()
            .flatMap {
                acquireSilentToken(it)
            }
            .onErrorReturn {
                mapLoginError(it)
            }
    }

    private fun refreshAccessToken(): String =
        getAccessToken2() ?: throw Throwable("Failed to refresh token.")

    private fun mapTokenToLoginState(it: AuthResult): LoginState =
        if (it is AuthResult.AccessToken)
            LoginState.LoggedIn
        else
            LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS)

    private fun resolveLoginState(loginState: LoginState): Single<LoginState> {
        // Only NO_CREDENTIALS is rechecked. Any account that is still cached for the default
        // policy is treated as LoggedIn even though no token was obtained.
        return if (loginState == LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS)) {
            // we failed to get proper results from the network, but we know of some of user data in the app
            // then we assume that user is logged in
            Logger.warn(
                this,
                "DEBUG LOGIN: We failed to get proper results from the network, but we know of some of user data in the app. Assuming user logged in"
            )
            findDefaultAccount()
                .map<LoginState> { LoginState.LoggedIn }
                .onErrorReturnItem(LoginState.NotLoggedIn(LoginFailure.NO_CREDENTIALS))


        } else {
            Single.just(loginState)
        }
    }

    fun isFlowReady(): Boolean {
        // we assume that flow is ready only when all flow has been executed
        return flowActive.get() && loginStateSubject.hasValue()
    }

    fun emitLoginState(loginState: LoginState) {
        Logger.trace(this, "DEBUG LOGIN:login state update $loginState")
        // Without a backpressure buffer of its own, observeLoginState relies on
        // onBackpressureLatest, so slow subscribers see only the newest state.
        loginStateSubject.onNext(loginState)
    }
}
