/*
 * Runs an interactive login as soon as the screen is created and closes itself with the outcome as
 * the activity result. onCreate sets up the toolbar and calls startLogin, which subscribes to the
 * injected login use case through RxExtensions.applySchedulers; each branch of that subscription
 * ends in finishWithResult. The single disposable field ties the running subscription to the
 * activity: it is replaced on each start and disposed in onDestroy.
 */
package de.renmeno.mobile.logincomponent.ui.azure

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import login.AuthorizationQueryParamsBuilder
import com.microsoft.identity.common.java.exception.UserCancelException
import app.ui.binding.LogB2cBinding
import de.renmeno.base.BaseInjectActivity
import app.auth.login.ActivityLoginUseCase
import app.ext.Logger
import app.ext.RxExtensions
import app.ext.hide
import app.ext.tintedDrawable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import app.auth.LoginState as LoginResult
import resources.R

internal class AzureB2CLoginActivity : BaseInjectActivity() {

    @Inject
    lateinit var authRepository: AuthorizationQueryParamsBuilder

    @Inject
    lateinit var initializeAndAuthenticate: ActivityLoginUseCase

    private lateinit var binding: LogB2cBinding

    /**
     * Starts as an empty disposable so startLogin and onDestroy can dispose it even before any
     * login has been subscribed.
     */
    private var disposable: Disposable = Disposables.empty()

    private fun finishWithResult(result: Int, data: Intent?) {
        setResult(result, data)
        binding.progressBar.hide()
        finish()
    }

    private fun startLogin() {
        Logger.info(this, "Requesting user login $this")

        // Drops any earlier subscription first, so at most one login outcome can reach
        // finishWithResult.
        disposable.dispose()
        disposable =
            RxExtensions.applySchedulers(initializeAndAuthenticate(this))
                .subscribe(
                    { loginResult: LoginResult ->
                        Logger.debug(this, "Success $loginResult")
                        finishWithResult(Activity.RESULT_OK, null)
                    },
                    { error: Throwable ->
                        Logger.error(this, "Error while logging in", error)
                        // A user cancellation maps to RESULT_CANCELED with no data; any other
                        // error yields result code 42, with the throwable put in the intent under
                        // arg_result_error for the caller to read.
                        when (error) {
                            is UserCancelException -> finishWithResult(Activity.RESULT_CANCELED, null)

                            else -> {
                                val intent = Intent().putExtra("arg_result_error", error)
                                finishWithResult(42, intent)
                            }
                        }
                    }
                )
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LogB2cBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.login_weblogin_toolbar_title_alternative)

            // colorize back button icon
            this@AzureB2CLoginActivity.tintedDrawable(R.color.tint_daynight_icon, R.drawable.ic_close_black_primary)?.also {
                setHomeAsUpIndicator(it)
            }
        }

        startLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        Logger.info(this, "Disposing login")
    }

    override fun onSupportNavigateUp(): Boolean {
        // intercepts the toolbar's back button pressed event
        onBackPressed()

        // Returning true marks the up navigation as handled.
        return true
    }
}
