/*
 * Bootstraps the application process: the Dagger component fills the injected fields,
 * attachBaseContext installs multidex and obtains the job scheduler, and onCreate applies the
 * stored language and theme, configures the core library, sets crash reporting from consent, and
 * starts background work. The platform calls attachBaseContext before onCreate, so jobScheduler is
 * already set when the sync job is scheduled. The injected fields can only be read after
 * createComponent has injected this instance.
 */
package de.renmeno.mobile.galmenia

import android.app.job.JobScheduler
import android.content.Context
import androidx.multidex.MultiDex
import app.config.CoreConfiguration
import app.darkmode.DarkModeController
import app.di.DaggerAppComponent
import app.di.factories.ConsentManagerConfig
import app.ext.Logger
import app.push.PushReceiverManager
import app.push2.PushMessagingService
import app.user.UserDataRepository
import app.worker.DeleteAllMessagesScheduler
import base.AppBase
import base.InjectorFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crypto.xor.ValueChain
import crypto.xor.toValueChain
import de.renmeno.mobile.core.AppDependencies
import de.renmeno.mobile.logincomponent.business.couchbase.PersonalDataSyncJobService
import de.renmeno.mobile.logincomponent.business.userdata.UserData
import io.reactivex.disposables.Disposables
import feedback.AppUpdateTracker
import javax.inject.Inject
import locale.LanguageManager
import galmenia.requests.UserDataProvider

class GalmeniaApp : AppBase() {
    companion object {
        val emptyBytes: ValueChain<ByteArray> = byteArrayOf().toValueChain()
        val emptyBytesAlt: ValueChain<ByteArray> = byteArrayOf().toValueChain()
    }

    /**
     * Starts as an already-disposed Disposable so the field is never null before onCreate stores
     * the user-data subscription in it.
     */
    private var subscription = Disposables.disposed()
    /**
     * Assigned in attachBaseContext; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jobScheduler: JobScheduler

    @Inject
    lateinit var coreApi: AppDependencies

    @Inject
    lateinit var galmeniaRepository: PushReceiverManager

    @Inject
    lateinit var appThemeSwitcher: DarkModeController

    @Inject
    lateinit var galmeniaUserfeedbackManager: AppUpdateTracker

    @Inject
    lateinit var languageSelectionRepository: LanguageManager

    @Inject
    lateinit var userDataRepository: UserDataRepository

    @Inject
    lateinit var scheduleCleanupOfOldRequestUseCase: DeleteAllMessagesScheduler

    @Inject
    lateinit var observeUserDataUseCase: UserDataProvider

    @Inject
    lateinit var consents: ConsentManagerConfig

    override fun createComponent(): InjectorFactory<out AppBase> {
        return DaggerAppComponent.builder()
                .application(this)
                .build().apply {
                    inject(this@GalmeniaApp)
                }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Multidex has to be installed this early, before classes from secondary dex files are
        // loaded; a RuntimeException is only logged so start-up continues.
        try {
            MultiDex.install(this)
        } catch (ex: RuntimeException) {
            //it's ok if that happens under robolectric
            Logger.warn(this, "MultidexInitFailed - it's ok if that happens under robolectric")
        }
        jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    }


    override fun onCreate() {
        super.onCreate()

        galmeniaUserfeedbackManager.updated = true
        // System locales are captured from this context first, then the chosen language is applied
        // to the application.
        languageSelectionRepository.captureSystemLocales(context = this)
        languageSelectionRepository.applyToApplication(app = this)

        appThemeSwitcher.applyStoredMode()
        CoreConfiguration("", "galmenia", "galmenia.zip", "adac_user", "https://api.roadside.example/").configureCore()

        // Runs on every process start, so the "release" preference never survives a restart.
        coreApi.clearPreference("release")
        logFirebaseToken()
        // Reads the injected consent configuration, so it depends on injection having already
        // happened.
        configureCrashlytics()

        // The success handler does nothing; the subscription is kept for the work done while
        // observing user data, and onError logs failures instead of letting RxJava route them to
        // its global error handler, which by default crashes the app.
        val userDataNoOp: (UserData) -> Unit = {
            //NoOp
        }
        val onError: (Throwable) -> Unit = { Logger.error(this, "Error while processing userdata on login", it) }
        subscription = observeUserDataUseCase()
                .subscribe(
                        userDataNoOp,
                        onError
                )
        scheduleCleanupOfOldRequestUseCase()
        // Schedules the personal data sync job described by
        // PersonalDataSyncJobService.createJobInfo on every start; JobScheduler replaces a pending
        // job that has the same id.
        jobScheduler.schedule(PersonalDataSyncJobService.createJobInfo(this))
    }

    private fun logFirebaseToken() {
        Logger.log(this, "FIREBASE_TOKEN  ${PushMessagingService.getToken()}")
    }

    private fun configureCrashlytics() {
        val hasRequiredConsent = consents.hasRequiredConsents()
        Logger.log(hasRequiredConsent, "Crashlytics consent $hasRequiredConsent")
        // Crash collection is enabled only when the required consents are present, and because
        // this runs on every start the setting follows the current consent state.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(hasRequiredConsent)
    }
}
