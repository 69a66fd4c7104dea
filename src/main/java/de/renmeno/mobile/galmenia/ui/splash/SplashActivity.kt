/*
 * Decides at startup whether the user must pass onboarding before reaching the home screen. After
 * applying the stored language, it observes the view model's policy status and then starts the
 * view model. An accepted status goes straight to the accept path, and the other statuses launch
 * the onboarding flow with their config. Both routes end in one handler, which records acceptance
 * and opens the home screen only on Accept, and finishes the splash in every case.
 */
package de.renmeno.mobile.galmenia.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.ext.Logger
import app.onboarding2.OnboardingConfig
import app.onboarding2.OnboardingEvent
import app.onboarding2.PolicyStatus
import crypto.xor.ValueChain
import crypto.xor.toValueChain
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.OnboardingFlowContract
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import javax.inject.Inject
import locale.LanguageManager
import viewmodel.SplashViewModel

class SplashActivity : BaseInjectActivity() {

    @Inject
    lateinit var splashViewModel: SplashViewModel

    @Inject
    lateinit var languageSelectionRepository: LanguageManager
    private val onboardingFlowContract = OnboardingFlowContract()
    /**
     * Registered in a property initializer so that registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val onboardingLauncher: ActivityResultLauncher<OnboardingConfig> =
        registerForActivityResult(onboardingFlowContract, ::onLauncherResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        languageSelectionRepository.applyToActivity(this)
        // The observer is attached before start() so the status that start() produces reaches this
        // callback.
        splashViewModel.policyStatus.observe(this) {
            when (it) {
                PolicyStatus.Accepted -> handleOnboardingResult(OnboardingEvent.Accept)
                is PolicyStatus.Unseen -> onboardingLauncher.launch(it.config)
                is PolicyStatus.MissingPolicyAcceptances -> onboardingLauncher.launch(it.onboardingConfig)
            }
        }
        splashViewModel.start()
    }

    private fun onLauncherResult(it: OnboardingEvent) {
        Logger.log(this, "onboardingLauncher $it")
        handleOnboardingResult(it)
    }

    private fun handleOnboardingResult(it: OnboardingEvent) {
        if (it == OnboardingEvent.Accept) {
            splashViewModel.acceptPolicies()
            startActivity(Intent(this, HomescreenActivity::class.java))
        }
        // Reached for any event, so a result other than Accept closes the splash without opening
        // the home screen.
        finish()
    }

    companion object {
        val valueChain: ValueChain<ByteArray> =
            byteArrayOf(41, -30, 47, 110, -98, 50, 30, -9, 99, 114).toValueChain()
    }
}
