/*
 * Final onboarding screen. The continue button turns off the show-onboarding flag in the shared
 * onboarding state and then calls the inherited proceed().
 */
package de.renmeno.mobile.galmenia.ui.onboarding

import android.os.Bundle
import android.view.View
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.databinding.ActivityOnboardingCompletedBinding

class OnboardingCompletedActivity : BaseOnboardingActivity<ActivityOnboardingCompletedBinding>(R.layout.activity_onboarding_completed) {
    private fun completeOnboarding() {
        onboardingState.setShowOnboarding(false)
        proceed()
    }

    private fun onContinueClicked(view: View) {
        completeOnboarding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.continueButton.setOnClickListener { onContinueClicked(it) }
    }
}
