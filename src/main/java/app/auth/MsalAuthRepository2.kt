/*
 * Wraps an MsalAuthRepository so that most AuthService2 calls first make sure the login system is
 * initialized. acquireAuth runs initializeLoginSystemUseCase under a lock and then hands back the
 * delegate. The loginInProgress flag records a success so later calls skip initialization, and a
 * failure clears it so the next call retries. initializeLoginSystemUseCase must be set before any
 * call. The stream methods wait for this setup before switching to the mediators' flows.
 */
package app.auth

import app.auth.login.UseCase
import util.Optional
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import user.profile.RegisteredUser
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

internal class MsalAuthRepository2(
        private val msalAuthRepositoryDelegate: MsalAuthRepository,
        private val loginStateStreamMediator: LoginStateStore,
        private val userDataStreamMediator: UserDataStreamMediator
) : AuthService2 {

    lateinit var initializeLoginSystemUseCase: UseCase
    private val loginInProgress = AtomicBoolean(false)
    private val loginLock = ReentrantLock()

    /**
     * Counts as ready only when initialization has succeeded and the delegate reports its flow
     * ready; if either is missing, initialization runs again.
     */
    private fun isAuthenticated() = loginInProgress.get() && msalAuthRepositoryDelegate.isFlowReady()

    fun getAuthCompletable(): Completable = getAuthSingle().ignoreElement()

    private fun acquireAuth(): AuthService2 {
        // The lock stops concurrent callers from running initialization twice, and blockingGet
        // keeps it held until the use case finishes.
        loginLock.lock()
        try {
            return (if (isAuthenticated())
                Single.just<AuthService2>(msalAuthRepositoryDelegate)
            else
                initializeLoginSystemUseCase.execute()
                        .doOnError { loginInProgress.set(false) }
                        .toSingle { Unit }
                        .flatMap { Single.just(msalAuthRepositoryDelegate) }
                        .doOnSuccess { loginInProgress.set(true) })
                    .blockingGet()!!
        } finally {
            loginLock.unlock()
        }
    }

    private fun getAuthSingle(): Single<AuthService2> = Single.fromCallable { acquireAuth() }
        .subscribeOn(Schedulers.io())

    /**
     * Blocks the calling thread until initialization completes.
     */
    override fun isLoggedIn(): Boolean = acquireAuth().isLoggedIn()

    /**
     * An initialization failure reports false instead of an error.
     */
    override fun observeLoggedIn(): Single<Boolean> = getAuthSingle()
            .flatMap(AuthService2::observeLoggedIn)
            .onErrorReturnItem(false)

    override fun getAccessToken2(): String? = acquireAuth().getAccessToken2()

    override fun logout(): Completable = getAuthSingle()
            .flatMapCompletable(AuthService2::logout)

    override fun deleteAccount(): Completable = msalAuthRepositoryDelegate.deleteAccount()

    override fun observeUserId(): Single<String> = getAuthSingle()
            .flatMap(AuthService2::observeUserId)

    override fun observeLoginState(): Flowable<LoginState> = getAuthCompletable()
            .andThen(loginStateStreamMediator.observeState)
            .distinctUntilChanged()

    override fun observeUserData(): Flowable<Optional<RegisteredUser>> = getAuthCompletable()
            .andThen(userDataStreamMediator.getFlow())
}
