package app.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.auth.AuthService2
import app.auth.login.InitializeLoginSystemUseCase
import app.ext.applySchedulers
import de.renmeno.mobile.logincomponent.ui.azure.AzureB2CLoginActivity
import kj.c_2
import kj.d_2

class LoginLauncher(
    private val initializeLoginSystemUseCase: InitializeLoginSystemUseCase,
    private val authRepository: wa.a_2<AuthService2>
) : LoginStarter {

    private var loginDisposable: c_2 = d_2.b()

    /**
     * The caller's activity serves as the context for the login intent.
     */
    private fun buildLoginIntent(context: Context) : Intent {
        return Intent(context, AzureB2CLoginActivity::class.java)
    }

    override fun startLogin(activity: Activity, requestCode: Int, forceScreenForLoggedIn: Boolean) {
        checkLoginAndSubscribe(forceScreenForLoggedIn) {
            // The login result comes back to this activity's onActivityResult under requestCode.
            activity.startActivityForResult(buildLoginIntent(activity), requestCode)
        }
    }

    private fun checkLoginAndSubscribe(
        forceScreenForLoggedIn: Boolean,
        callback: () -> Unit

    ) {
        loginDisposable.b()
        // Each call replaces the stored subscription, and isLoggedIn is read when the check runs,
        // not when the launcher is built.
        loginDisposable = initializeLoginSystemUseCase
            .execute()
            .D {
                Unit
            }
            .q { !authRepository.get().isLoggedIn() }
            .applySchedulers()
            .v {
                // The screen opens when this value is true or when forceScreenForLoggedIn is set.
                if (it or forceScreenForLoggedIn) callback.invoke()
            }
    }
}
