/*
 * Resolves the Screen for an index from the consent state queue. It then builds the fragment
 * through the host app's factory if one is present, otherwise through the built-in one.
 */
package onboarding3

import androidx.fragment.app.Fragment
import app.onboarding2.OnboardingConfig
import consent3.ConsentStateQueue
import com.google.common.base.Optional as FeatureFlag

/**
 * Provides fragments from [OnboardingConfig.Screen].
 */
class DefaultFragmentProvider(
    private val optionalHostAppScreensFactory: FeatureFlag<HostScreensFactory>,
    private val builtInScreensFactory: BuiltInScreensFactory,
    private val repository: ConsentStateQueue
) : FragmentProvider {

    override fun createFragment(index: Long): Fragment {
        val option = repository.getState(index)
        // A present host factory receives every screen, so the built-in factory is never consulted
        // in that case.
        return if (optionalHostAppScreensFactory.isPresent()) {
            optionalHostAppScreensFactory.get()
                .createFragment(index, option)
        } else {
            builtInScreensFactory.createFragment(index, option)
        }
    }

    /**
     * Lets the provider be passed wherever a (Long) -> Fragment is expected.
     */
    override fun invoke(index: Long): Fragment = createFragment(index)
}
