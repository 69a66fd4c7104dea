/*
 * Returns a copy of a config that keeps only the screens and option keys found in the supported
 * index list, which is fetched anew on each call.
 */
package app.onboarding

import app.onboarding2.OnboardingConfig
import ui.roadside.TileFragmentFactory

class OnboardingConfigSanitizer(private val supportedIndicesProvider: () -> List<Long>) : (OnboardingConfig) -> OnboardingConfig {
    override fun invoke(onboardingConfig: OnboardingConfig): OnboardingConfig {
        val options = supportedIndicesProvider()
        // For example, screensQue [1, 2, 5] with supported [1, 5] becomes [1, 5]; an empty
        // supported list empties both fields.
        return onboardingConfig.copy(
            screensQue = onboardingConfig.screensQue.filter { options.contains(it) },
            options = onboardingConfig.options.filter { options.contains(it.key) }
        )
    }

    /**
     * Reads the indices from the tile factory at each invocation, not once at construction.
     */
    constructor(factory: TileFragmentFactory) : this({ factory.getOptionIndices() })
}
