/*
 * Creates an MSAL multiple-account public client application wrapped in a Single. It first obtains
 * a config file for the given B2C config, then passes that file to MSAL's callback-based factory
 * and turns the callbacks into the Single's result. The whole chain is subscribed on the io
 * scheduler, so the lookup and the factory call both start off the calling thread.
 */
package app.login

import android.content.Context
import app.auth.login.MsalConfigFileSync
import app.logging.CrashReporter
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import de.renmeno.mobile.logincomponent.data.model.msal.B2CAuthConfig
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MsalApplicationLoader(
        private val context: Context,
        private val getMsalConfigFileUseCase: MsalConfigFileSync
) {
    /**
     * Nothing runs until subscription, and each subscription resubscribes the config file Single
     * and creates a new application instance.
     */
    fun createMsalApplication(b2CAuthConfig: B2CAuthConfig): Single<IMultipleAccountPublicClientApplication> {
        return getMsalConfigFileUseCase
                .getConfigFileSingle(b2CAuthConfig)
                .flatMap { configFile ->
                    Single.create { emitter ->
                        PublicClientApplication.createMultipleAccountPublicClientApplication(
                                context,
                                configFile,
                                object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                                    override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                                        emitter.onSuccess(application)
                                    }

                                    override fun onError(exception: MsalException) {
                                        emitter.onError(exception)
                                        // A failure is both emitted to the subscriber and sent to
                                        // the crash reporter.
                                        CrashReporter.report(exception)
                                    }
                                })
                    }
                }
                .subscribeOn(Schedulers.io())
    }
}
