package de.renmeno.mobile.onboardingcomponent.ui.onboarding

import androidx.fragment.app.Fragment
import de.renmeno.mobile.onboardingcomponent.ui.notification.NotificationPermissionActivity

/**
 * Resets the onboarding flow when the fragment is hosted by an [OnboardingFlowActivity], and
 * closes a [NotificationPermissionActivity] that hosts it on its own.
 */
fun Fragment.finishOnboardingFlow() {
    (activity as? OnboardingFlowActivity)?.resetFlow() ?: (activity as? NotificationPermissionActivity)?.finish()
}
