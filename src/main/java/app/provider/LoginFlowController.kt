/*
 * Runs the login check for a FragmentActivity and reports the outcome as a LoginState. startLogin
 * first initialises the login system, then asks the auth service whether a user is logged in, and
 * starts the interactive login only when none is or when forced. Any error shows a network error
 * dialog unless the user cancelled, and is then turned into NotLoggedIn, so the returned Single
 * does not end in an error.
 */
package app.provider

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import app.R
import app.auth.AuthService2
import app.auth.LoginFailure
import app.auth.LoginState
import app.auth.login.ActivityLoginUseCase
import app.auth.login.UseCase
import app.ext.RxExtensions
import app.ext.Logger
import app.update.dialog.DialogListener
import app.update.dialog.MessageDialog
import com.microsoft.identity.common.java.exception.UserCancelException
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

internal class LoginFlowController(
    private val initializeLoginSystemUseCase: dagger.Lazy<UseCase>,
    private val initializeAndAuthenticate: dagger.Lazy<ActivityLoginUseCase>,
    private val authRepository: dagger.Lazy<AuthService2>
) : LoginFlow {

    private fun requestUserLogin(activity: FragmentActivity): Single<LoginState> {
        Logger.info(this, "Requesting user login $this")
        return initializeAndAuthenticate.get().invoke(activity)
    }

    private fun showErrorDialog(
        fragmentManager: FragmentManager,
        cause: Throwable?
    ): Disposable {
        // A null cause or a cancellation shows nothing and returns an empty disposable; otherwise
        // disposing the result dismisses the dialog if it is still shown.
        return if(cause != null && cause !is UserCancelException) {
            Logger.error(this, "Error occurred $cause")
            val dialog = NetworkErrorDialog()
            dialog.show(fragmentManager, "LoginScreenLauncher.Error.Tag")
            Disposables.fromAction {
                dialog.dialog?.dismiss()
            }
        } else Disposables.empty()
    }

    class NetworkErrorDialog : MessageDialog(
        R.drawable.ic_close_circle_red,
        R.string.core_network_error_dialog_title_label,
        R.string.core_network_error_dialog_label,
        R.string.core_network_error_dialog_button_text_ok,
        null
    ) {
        override val listener: DialogListener get() = object : DialogListener {
            override fun onNegativeClick(dialog: DialogFragment) {
                // Both buttons dismiss with state loss allowed, so closing after the activity
                // saved its state does not throw.
                dismissAllowingStateLoss()
            }
            override fun onPositiveClick(dialog: DialogFragment) {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {}

    private fun mapErrorToResult(error: Throwable): LoginState {

        // A cancel by the user maps to LOGIN_CANCELLED; every other error maps to UNKNOWN.
        val failureScenario = if(error is UserCancelException) {
            LoginFailure.LOGIN_CANCELLED
        } else LoginFailure.UNKNOWN

        return LoginState.NotLoggedIn(failureScenario)
    }

    override fun startLogin(
        activity: FragmentActivity,
        forceScreenForLoggedIn: Boolean
    ): Single<LoginState> {

        // Local to each call, so disposing one subscription only dismisses the dialog that call
        // opened; it stays empty until an error happens.
        var errorDisposable: Disposable = Disposables.empty()

        return initializeLoginSystemUseCase
            .get()
            .execute()
            .toSingle {
                Unit
            }
            .map { !authRepository.get().isLoggedIn() }
            .flatMap {
                if (it || forceScreenForLoggedIn) requestUserLogin(activity)
                else Single.just<LoginState>(LoginState.LoggedIn)
            }
            .compose { RxExtensions.applySchedulers(it) }
            .doOnError {
                errorDisposable = showErrorDialog(activity.supportFragmentManager, it)
            }
            .doOnDispose {
                errorDisposable.dispose()
            }
            .onErrorReturn { error: Throwable ->
                mapErrorToResult(error)
            }
    }
}
