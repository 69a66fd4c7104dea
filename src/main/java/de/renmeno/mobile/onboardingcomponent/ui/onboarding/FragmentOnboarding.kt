package de.renmeno.mobile.onboardingcomponent.ui.onboarding

import androidx.fragment.app.Fragment

/**
 * Resets the onboarding flow when the fragment is hosted by an [OnboardingFlowActivity].
 */
fun Fragment.finishOnboardingFlow() {
    (activity as? OnboardingFlowActivity)?.resetFlow()
}
