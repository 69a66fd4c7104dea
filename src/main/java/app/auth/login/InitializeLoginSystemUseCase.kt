/*
 * Prepares the login system by running a deferred initialize step on an io thread. When asked to
 * expire the session, it then subscribes to the repository's auth Completable. execute() takes the
 * non-expiring path, and start, finish and error are logged around the whole chain.
 */
package app.auth.login

import app.auth.LogoutUseCase as InitializeB2CUseCase
import app.auth.MsalAuthRepository2
import app.logging.CrashReporter
import app.ext.log
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class InitializeLoginSystemUseCase(
        private val authRepositoryProxy: MsalAuthRepository2,
        private val initializeB2CUseCase: InitializeB2CUseCase,
) : UseCase {

    private fun runInitialize(): Completable = Completable.fromCallable {
        initializeB2CUseCase.logout()
    }.subscribeOn(Schedulers.io())

    /**
     * Reporting and logging happen each time the auth Completable is subscribed, which in
     * initialize is only after runInitialize completes.
     */
    private fun expireSessionOnSubscribe() = authRepositoryProxy.getAuthCompletable().doOnSubscribe {
        CrashReporter.report(Throwable("Current session expired, tokens are not usable anymore."))
        log("DEBUG LOGIN: onSessionExpired!")
    }

    override fun execute(): Completable {
        return initialize(false)
    }

    fun initialize(expire: Boolean): Completable {
        return runInitialize()
                .andThen(if (expire) expireSessionOnSubscribe() else Completable.complete())
                .doOnComplete {
                    log("DEBUG LOGIN: InitializeLoginSystemUseCase FINISH")
                }
                .doOnSubscribe {
                    log("DEBUG LOGIN: InitializeLoginSystemUseCase START")
                }
                .doOnError {
                    log("DEBUG LOGIN: InitializeLoginSystemUseCase FINISH with error= $it")
                }
    }

}
