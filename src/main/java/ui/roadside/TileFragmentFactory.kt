/*
 * Maps onboarding screen indices to fragments. Indices in StatusCodes.codes go to the built-in
 * factory, this module builds its own screens for 5, 6 and 7, and any other index throws
 * IllegalStateException.
 */
package ui.roadside

import androidx.fragment.app.Fragment
import app.channel2.StatusCodes
import app.onboarding2.OnboardingConfig
import onboarding3.BuiltInScreensFactory
import onboarding3.HostScreensFactory
import onboarding3.LandingFragment

class TileFragmentFactory(
    private val byOptionFactory: BuiltInScreensFactory,
) : HostScreensFactory {

    /**
     * Computed once at construction: [5, 7, 6] when StatusCodes.codes lacks 5, or [7, 6] when it
     * contains 5.
     */
    private val indices: List<Long> = listOf(5L).asSequence()
        .minus(StatusCodes.codes)
        .plus(7L)
        .plus(6L)
        .toList()

    override fun createFragment(index: Long, option: OnboardingConfig.Screen): Fragment {
        return when {
            // Checked first, so an index listed in StatusCodes.codes goes to the built-in factory
            // even when it is 5, 6 or 7.
            index in StatusCodes.codes -> byOptionFactory.createFragment(index, option)

            index == 5L -> RoadsideAssistanceFragment.newInstance()

            index == 6L -> OnboardingFragment.newInstance()

            index == 7L -> LandingFragment.create()

            else -> throw IllegalStateException("$index is not supported by ${TileFragmentFactory::class.java} implementation of ${HostScreensFactory::class.java}")
        }
    }

    fun getOptionIndices(): List<Long> = indices
}
