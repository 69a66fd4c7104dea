/*
 * Lets a host app supply the fragment for each onboarding screen.
 */
package onboarding3

import androidx.fragment.app.Fragment
import app.onboarding2.OnboardingConfig.Screen

interface HostScreensFactory {
    fun createFragment(index: Long, option: Screen): Fragment
}
