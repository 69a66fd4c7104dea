/*
 * Logs in from an Activity: login(), also reachable as a function call, first runs a deferred
 * initialize step and then the activity-based authentication of AuthenticateUseCase, whose
 * LoginState becomes the result.
 */
package app.auth.login

import android.app.Activity
import app.auth.LogoutUseCase as InitializeB2CUseCase
import app.auth.LoginState
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class ActivityLoginUseCase(
    private val authenticateUseCase: AuthenticateUseCase,
    private val initializeB2CUseCase: InitializeB2CUseCase,
) : (Activity) -> Single<LoginState> {

    override fun invoke(activity: Activity): Single<LoginState> {
        return login(activity)
    }

    fun login(activity: Activity): Single<LoginState> {
        return initializeThenAuthenticate().andThen(authenticateActivity(activity))
    }

    private fun authenticateActivity(activity: Activity) = authenticateUseCase.authenticate(activity)

    /**
     * The logout() call happens at subscription time on an io-scheduler thread, not when this
     * Completable is built.
     */
    private fun initializeThenAuthenticate() = Completable.fromCallable {
        initializeB2CUseCase.logout()
    }.subscribeOn(Schedulers.io())

}
