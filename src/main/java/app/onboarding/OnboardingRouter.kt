/*
 * Decides whether onboarding must be shown. It compares the stored onboarding state with the
 * current app version code and checks whether the merged config is empty. MergedConfigProvider
 * builds that merged config by intersecting versions 3, 2 and 1 and then sanitizing the result.
 */
package app.onboarding

import app.channel2.intersect
import app.channel2.isEmpty
import app.channel2.isNone
import app.onboarding2.OnboardingConfig
import app.onboarding2.PolicyStatus

class OnboardingRouter(
    private val onboardingService: OnboardingStateStore,
    private val configurationDiffProvider: MergedConfigProvider,
    private val currentAppVersionCode: AppVersionCodeProvider,
    private val onboardingConfigProvider: OnboardingConfigProvider,
) {
    /**
     * All three providers are queried on every call. Checks run in order: no stored state gives
     * Unseen with the version 3 config; an empty merged config gives Accepted even when outdated.
     * For example, stored code 1, current code 2 and a non-empty diff give Unseen(diff).
     */
    fun resolveDestination(): PolicyStatus {
        val onboardingState = onboardingService.getState()
        val isOutdated = onboardingState.appVersionCode < currentAppVersionCode()
        val configurationDiff = configurationDiffProvider()
        val defaultConfig = onboardingConfigProvider(3)

        return when {
            onboardingState.isNone -> PolicyStatus.Unseen(defaultConfig)
            configurationDiff.isEmpty -> PolicyStatus.Accepted
            isOutdated -> PolicyStatus.Unseen(configurationDiff)
            else -> PolicyStatus.Accepted
        }
    }

    class MergedConfigProvider(
        private val onboardingConfigProvider: OnboardingConfigProvider,
        private val sanitizeConfig: OnboardingConfigSanitizer
    ) : () -> OnboardingConfig {
        override fun invoke(): OnboardingConfig {
            fun store(version: Int) = onboardingConfigProvider(version)
            // The fold computes (3 ∩ 2) ∩ 1, starting from version 3; sanitizing happens only
            // after all intersections.
            val merged =
                (2 downTo 1)
                    .fold(store(3)) { acc, version ->
                        acc.intersect(store(version))
                    }
            return sanitizeConfig(merged)
        }
    }
}
