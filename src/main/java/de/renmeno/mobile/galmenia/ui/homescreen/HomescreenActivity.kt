/*
 * Hosts the home screen and coordinates injected services around it. onCreate applies the
 * language, forwards the launch intent to the push manager, ties the view model to the lifecycle,
 * launches onboarding when the view model reports missing policy acceptances, and adds the home
 * fragment once. Each onStart subscribes to the app update state stream and runs the deprecation
 * check; onStop ends that subscription, and onResume revalidates login and starts the consent
 * layer. As the update dialogs' listener, it calls rateApp on a positive click.
 */
package de.renmeno.mobile.galmenia.ui.homescreen

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.HomescreenActivityBinding
import app.di.module.LoginViewModel
import app.di2.ReviewLauncher
import app.ext.Logger
import app.ext.addExtras
import app.ext.rateApp
import app.home.HomeFragmentFactory
import app.push.PushReceiverManager
import app.update.dialog.DialogListener
import app.update.dialog.ForcedUpdateDialog
import app.update.dialog.OptionalUpdateDialog
import consent.ConsentLayerHandler
import crypto.xor.ValueChain
import crypto.xor.toValueChain
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.OnboardingFlowContract
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.FeedbackSelectionActivity
import feedback.AppUpdateState
import feedback.AppUpdateTracker
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import kotlinx.coroutines.launch
import locale.LanguageManager
import app.onboarding2.OnboardingConfig
import app.onboarding2.OnboardingEvent
import app.onboarding2.PolicyStatus
import galmenia.requests.ShowDeprecationDialogUseCase

open class HomescreenActivity : BaseInjectActivity(), DialogListener {

    @Inject
    lateinit var loginViewModel: LoginViewModel

    @Inject
    lateinit var homescreenViewModel: HomescreenViewModel

    @Inject
    lateinit var consentManager: ConsentLayerHandler

    private lateinit var binding: HomescreenActivityBinding

    @Inject
    lateinit var pushManager: PushReceiverManager

    @Inject
    lateinit var showDeprecationDialogUseCase: ShowDeprecationDialogUseCase

    @Inject
    lateinit var galmeniaUserfeedbackManager: AppUpdateTracker

    @Inject
    lateinit var reviewLauncher: ReviewLauncher

    @Inject
    lateinit var languageSelectionRepository: LanguageManager

    @Inject
    lateinit var homescreenFragmentFactory: HomeFragmentFactory

    private val onboardingContract = OnboardingFlowContract()

    /**
     * Registering as a property initializer happens before the activity starts, as
     * registerForActivityResult requires; results reach onOnboardingResult, which only logs them.
     */
    private val onboardingLauncher: ActivityResultLauncher<OnboardingConfig> =
        registerForActivityResult(onboardingContract) { onOnboardingResult(it) }

    /**
     * Starts out already disposed, so the first dispose in onStart does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    companion object {
        val encodedKey: ValueChain<ByteArray> =
            byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0).toValueChain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomescreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        languageSelectionRepository.applyToActivity(this)

        Logger.debug(this, "This should not be visible in the release build")

        // Handles the intent that launched the activity; later intents arrive through onNewIntent.
        handleIntent()

        // Lets the view model receive this activity's lifecycle events.
        lifecycle.addObserver(homescreenViewModel)

        // Only the missing-acceptances state triggers onboarding; all other states are ignored.
        homescreenViewModel.getState().observe(this) { status ->
            when (status) {
                is PolicyStatus.MissingPolicyAcceptances -> {
                    onboardingLauncher.launch(status.onboardingConfig)
                }
                else -> Unit
            }
        }

        // Skips the add when the fragment was restored after recreation, which avoids a duplicate
        // home fragment.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            val fragment = homescreenFragmentFactory.createHomeFragment()
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, fragment)
            }.commit()
        }
    }

    private fun onOnboardingResult(event: OnboardingEvent) {
        Logger.debug(this, "finished onboarding with missing acceptances as screen $event")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so handleIntent reads the new one instead of the original.
        setIntent(intent)
        handleIntent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens.
        loginViewModel.validateCredentials()
        consentManager.start(this)
    }

    override fun onStart() {
        super.onStart()
        // Reset listener before next subscribing
        disposable.dispose()
        disposable = galmeniaUserfeedbackManager.stateFlow
            .subscribe(
                { appUpdateState ->
                    handleUserInteraction(appUpdateState)
                },
                {
                    // Errors are only logged; the stream then ends and is not subscribed again
                    // until the next onStart.
                    Logger.error(this, "Error subscribing to observe user interaction")
                }
            )
        checkForcedUpdate()
    }

    override fun onStop() {
        super.onStop()
        // Paired with the subscription in onStart, so no updates are handled while the activity is
        // stopped.
        disposable.dispose()
    }

    private fun handleUserInteraction(state: AppUpdateState) {
        when (state) {
            // The review runs in a coroutine tied to the activity lifecycle and is cancelled if
            // the activity is destroyed.
            AppUpdateState.Updated -> lifecycleScope.launch {
                reviewLauncher.launchReview(this@HomescreenActivity)
            }
            AppUpdateState.Pending ->
                startActivity(
                    Intent(this, FeedbackSelectionActivity::class.java).apply { addExtras("skip_to_email" to true) }
                )
        }
    }

    private fun handleIntent() {
        intent?.let {
            pushManager.handleIntent(it)
        }
    }

    private fun checkForcedUpdate() {
        lifecycleScope.launch {
            // The use case decides whether a dialog is shown; the tag matches the one
            // onNegativeClick looks up.
            showDeprecationDialogUseCase.showDeprecationIfNeeded(supportFragmentManager, "DIALOG_FRAGMENT_TAG")
        }
    }

    override fun onNegativeClick(dialog: DialogFragment) {
        // Dismisses whatever fragment is registered under the tag, not the dialog argument, and
        // casts it to DialogFragment.
        supportFragmentManager.findFragmentByTag("DIALOG_FRAGMENT_TAG")?.let {
            (it as DialogFragment).dismiss()
        }
    }

    override fun onPositiveClick(dialog: DialogFragment) {
        // Both update dialogs lead to rateApp; any other dialog is simply dismissed.
        if (dialog is OptionalUpdateDialog || dialog is ForcedUpdateDialog) {
            rateApp()
        } else {
            dialog.dismiss()
        }
    }
}
