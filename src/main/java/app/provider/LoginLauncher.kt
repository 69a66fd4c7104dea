/*
 * Opens the login activity for a result once the login system is initialised and the auth service
 * reports no logged-in user, or whenever forced. Only the latest request is kept, because each new
 * call drops any check still pending.
 */
package app.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.auth.AuthService2
import app.auth.login.InitializeLoginSystemUseCase
import app.ext.RxExtensions
import de.renmeno.mobile.logincomponent.ui.azure.AzureB2CLoginActivity
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

internal class LoginLauncher(
    private val initializeLoginSystemUseCase: InitializeLoginSystemUseCase,
    private val authRepository: dagger.Lazy<AuthService2>
) : LoginStarter {

    private var loginDisposable: Disposable = Disposables.empty()

    private fun buildLoginIntent(context: Context) : Intent {
        return Intent(context, AzureB2CLoginActivity::class.java)
    }

    /**
     * The result comes back to the activity's onActivityResult with requestCode.
     */
    override fun startLogin(activity: Activity, requestCode: Int, forceScreenForLoggedIn: Boolean) {
        checkLoginAndSubscribe(forceScreenForLoggedIn) {
            activity.startActivityForResult(buildLoginIntent(activity), requestCode)
        }
    }

    private fun checkLoginAndSubscribe(
        forceScreenForLoggedIn: Boolean,
        callback: () -> Unit

    ) {
        // Disposing the previous check first means an earlier, still running check never calls its
        // callback, so repeated calls cannot open the screen twice.
        loginDisposable.dispose()
        loginDisposable = RxExtensions.applySchedulers(initializeLoginSystemUseCase
            .execute()
            .toSingle {
                Unit
            }
            .map { !authRepository.get().isLoggedIn() })
            .subscribe({
                if (it or forceScreenForLoggedIn) callback.invoke()
            }, {
                // Initialisation or the login check failed; the screen is not opened.
            })
    }
}
