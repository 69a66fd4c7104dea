/*
 * Runs the onboarding intro screen, where the user either logs in or moves straight on to the
 * user-data step. Login is launched for a result under LOGIN_RESULT_CODE, and a successful result
 * sets the view model's logged-in flag. Navigation after login is driven by the view model's
 * loginResult LiveData in handleLoginResult. isLoading toggles a progress frame. Every path to the
 * next screen goes through startUserDataActivity, which sets the step to USER and tells
 * UserDataActivity whether to skip the vehicles screen.
 */
package de.renmeno.mobile.galmenia.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import common.ui.support.extensions.addExtras
import de.renmeno.coreui.setVisible
import de.renmeno.mobile.logincomponent.ui.LoginLauncher
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.OnboardingIntroViewModel
import de.renmeno.mobile.galmenia.databinding.ActivityOnboardingIntroBinding
import de.renmeno.mobile.galmenia.onboarding.model.OnboardingStep
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_onboarding_intro.*

class IntroActivity : BaseOnboardingActivity<ActivityOnboardingIntroBinding>(R.layout.activity_onboarding_intro) {
    @Inject
    internal lateinit var onboardingIntroViewModel: OnboardingIntroViewModel
    @Inject
    internal lateinit var loginLauncher: LoginLauncher

    // The extra is the inverse of isLogged. With true (logged in), UserDataActivity goes on to the
    // vehicles step; with false it skips to the completion screen. The key string must match the
    // one UserDataActivity reads.
    private fun startUserDataActivity(isLogged: Boolean) {
        onboardingState
            .setStep(OnboardingStep.USER)

        val intent = Intent(this, UserDataActivity::class.java).apply {
            addExtras("EXRTA_SKIP_VEHICLES_SCREEN" to !isLogged)
        }
        startActivity(intent)
    }

    private fun launchLogin() {
        loginLauncher.launch(this, LOGIN_RESULT_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code counts, so a cancelled login leaves the flag as
        // it was.
        if (requestCode == LOGIN_RESULT_CODE && resultCode == Activity.RESULT_OK)
            onboardingIntroViewModel.setLoggedIn(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each creation starts with the logged-in flag cleared.
        onboardingIntroViewModel.setLoggedIn(false)

        uiProgressBarFrame.setOnClickListener { onProgressFrameClicked(it) }

        binding.run {
            nextButton.setOnClickListener { onNextClicked(it) }
            loginButton.setOnClickListener { onLoginClicked(it) }
            setViewState(onboardingIntroViewModel.viewState)
            continueWithoutLoginButton.setOnClickListener { onContinueWithoutLoginClicked(it) }
            skipButton.setOnClickListener { onSkipClicked(it) }
        }

        onboardingIntroViewModel.isLoading.observe(this) { showLoadingOverlay(it) }
        onboardingIntroViewModel.loginResult.observe(this, ::handleLoginResult)

        OnboardingAnalytics.trackIntroScreen()
    }

    private fun onProgressFrameClicked(view: View) {
        // block interactions to underneath layers during showing interaction blocking progress overlay
    }

    // Next, skip and continue-without-login all end in startUserDataActivity(true). That sets the
    // skip extra to false, so each of them leads on to the vehicles step.
    private fun onNextClicked(view: View) {
        onSkipClicked(view)
    }

    private fun onLoginClicked(view: View) {
        launchLogin()
    }

    private fun onContinueWithoutLoginClicked(view: View) {
        startUserDataActivity(true)
    }

    private fun onSkipClicked(view: View) {
        startUserDataActivity(true)
    }

    private fun showLoadingOverlay(isLoading: Boolean?) {
        uiProgressBarFrame.setVisible(isLoading == true)
    }

    // A null value is ignored. Otherwise the flag is reset to false before navigating with the
    // received value.
    private fun handleLoginResult(isLoggedIn: Boolean?) {
        if (isLoggedIn != null) {
            onboardingIntroViewModel.setLoggedIn(false)
            startUserDataActivity(isLoggedIn)
        }
    }

    companion object {
        const val LOGIN_RESULT_CODE = 4441
    }
}
