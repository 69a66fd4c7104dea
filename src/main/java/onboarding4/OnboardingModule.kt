/*
 * Builds the onboarding fragment provider and the navigator that uses it. The navigator works on
 * the flow activity's support fragment manager.
 */
package onboarding4

import consent3.ConsentStateQueue
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.OnboardingFlowActivity
import onboarding3.BuiltInScreensFactory
import onboarding3.DefaultFragmentProvider
import onboarding3.FragmentNavigator
import onboarding3.FragmentProvider
import onboarding3.HostScreensFactory

class OnboardingModule {

    fun createFragmentsProvider(
        hostAppFactory: com.google.common.base.Optional<HostScreensFactory>,
        builtInScreensFactory: BuiltInScreensFactory,
        repository: ConsentStateQueue
    ): FragmentProvider {
        // The host factory is an Optional, so the provider can be built even when the host app
        // supplies no screens of its own.
        return DefaultFragmentProvider(hostAppFactory, builtInScreensFactory, repository)
    }

    fun createNavigator(
        hostFlowActivity: OnboardingFlowActivity,
        fragmentsProvider: FragmentProvider
    ): FragmentNavigator {
        return FragmentNavigator(hostFlowActivity.supportFragmentManager, fragmentsProvider)
    }
}
