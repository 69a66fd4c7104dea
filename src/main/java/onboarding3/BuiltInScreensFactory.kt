/*
 * Maps each known onboarding Screen variant to its component fragment, passing along the screen's
 * configuration, or its page list for OnboardingPages. The index argument is not used here.
 */
package onboarding3

import androidx.fragment.app.Fragment
import app.di.wiring.LoginChooserFragment
import app.onboarding2.OnboardingConfig.Screen
import de.renmeno.mobile.onboardingcomponent.ui.notification.NotificationPermissionFragment
import de.renmeno.mobile.onboardingcomponent.ui.termsofservice.LegalSimplifiedFragment
import onboarding.OnboardingViewPagerFragment

class BuiltInScreensFactory : HostScreensFactory {
    override fun createFragment(index: Long, option: Screen): Fragment {
        return when (option) {
            is Screen.LegalSimplified ->
                LegalSimplifiedFragment.newInstance(
                    option.configuration
                )
            is Screen.OnboardingPages ->
                OnboardingViewPagerFragment.newInstance(
                    option.pages,
                )
            is Screen.Login ->
                LoginChooserFragment.create(
                    option.configuration
                )
            is Screen.NotificationPermissionPage ->
                NotificationPermissionFragment.newInstance(
                    option.configuration,
                )
            else -> {
                // Any other Screen subtype fails here. A new variant needs either a branch above
                // or a host factory that handles it.
                throw IllegalArgumentException(
                    "There is no default factory for $option"
                )
            }
        }
    }
}
