/*
 * Lazily loads the B2C configuration and then builds one authentication application from it,
 * blocking the caller until both steps finish. Every public getter is synchronized and goes
 * through ensureLoaded, so the first caller does the work and later callers get the stored values.
 * Each step sets its flag only on success, so a failure is reported and thrown, and the next
 * getter call tries again.
 */
package app.auth

import app.auth.login.AuthConfigProvider
import app.ext.Logger
import app.login.MsalApplicationLoader
import app.logging.CrashReporter
import wellevia.ApiEndpoint
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import de.renmeno.mobile.logincomponent.data.model.LoginQueryParameters
import de.renmeno.mobile.logincomponent.data.model.msal.B2CAuthConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loads the B2C config on first use and creates a single instance of the B2C authentication
 * application.
 */
class B2CAuthManager(
    private val appFactory: MsalApplicationLoader,
    private val getMsalConfigUseCase: AuthConfigProvider
) {
    private lateinit var b2cApp: IMultipleAccountPublicClientApplication
    private lateinit var b2cScopes: List<ApiEndpoint>
    private lateinit var b2cConfig: B2CAuthConfig
    private lateinit var b2cLayoutParameters: LoginQueryParameters
    private val configLoaded = AtomicBoolean(false)
    private val appInitialized = AtomicBoolean(false)

    /**
     * The flag is read each time the Completable is built, so once a load has succeeded, later
     * calls get an already completed Completable and fetch nothing.
     */
    private fun loadB2cConfig(): io.reactivex.Completable = if (!configLoaded.get()) {
        getMsalConfigUseCase.loadConfigSingle()
            .doOnError { error ->
                Logger.error(this@B2CAuthManager, "Error retrieving b2c config", error)
                CrashReporter.report(error)
            }
            .doOnSuccess { config ->
                b2cConfig = config.config
                b2cScopes = config.scopes
                b2cLayoutParameters = config.layoutState
                configLoaded.set(true)
            }
            .ignoreElement()
    } else {
        io.reactivex.Completable.complete()
    }

    /**
     * Takes the config as an argument, so it must run after loadB2cConfig has filled b2cConfig.
     */
    private fun initB2cApp(b2cConfig: B2CAuthConfig): io.reactivex.Completable = if (!appInitialized.get()) {
        appFactory.createMsalApplication(b2cConfig)
            .doOnSuccess {
                b2cApp = it
                appInitialized.set(true)
            }
            .doOnError { error ->
                Logger.error(this@B2CAuthManager, "Error creating b2c application", error)
                CrashReporter.report(error)
            }
            .ignoreElement()
    } else {
        io.reactivex.Completable.complete()
    }

    @Synchronized
    fun getB2cApp(): IMultipleAccountPublicClientApplication {
        ensureLoaded()
        return b2cApp
    }

    @Synchronized
    fun getB2cConfig(): B2CAuthConfig {
        ensureLoaded()
        return b2cConfig
    }

    @Synchronized
    fun getB2cLayoutParameters(): LoginQueryParameters {
        ensureLoaded()
        return b2cLayoutParameters
    }

    @Synchronized
    fun getB2cScopes(): List<ApiEndpoint> {
        ensureLoaded()
        return b2cScopes
    }

    @Synchronized
    fun ensureLoaded() {
        // In RxJava 2, blockingGet on a Completable returns the error, or null on completion, and
        // the error is rethrown here. A failed config load therefore throws before b2cConfig,
        // which would still be uninitialised, is read on the next line.
        loadB2cConfig().blockingGet()?.let { throw it }
        initB2cApp(b2cConfig).blockingGet()?.let { throw it }
    }
}
