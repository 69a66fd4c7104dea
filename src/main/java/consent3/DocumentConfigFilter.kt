/*
 * Narrows an onboarding config to the screens whose policies mention at least one of the given
 * document ids.
 */
package consent3

import app.onboarding2.OnboardingConfig

internal class DocumentConfigFilter {
    fun filterByDocumentIds(onboardingConfig: OnboardingConfig, documentIds: List<String>): OnboardingConfig {

        // Only ConfigurationScreen entries with a non-empty policy list can be kept; other screen
        // types and screens without policies are dropped. Example: a screen whose policies name
        // documents a and b is kept for the list [b] and dropped for [c].
        val options: Map<Long, OnboardingConfig.Screen> =
                onboardingConfig.options.entries.fold(mutableMapOf<Long, OnboardingConfig.Screen>()) { mapOfScreens, screen ->
                    when (val screenObject = screen.value) {
                        is OnboardingConfig.Screen.ConfigurationScreen -> {
                            screenObject.configuration.policies.takeIf { it.isNotEmpty() }
                                    ?.let { policies ->
                                        // Check for at least one match
                                        if (policies.any { documentIds.contains(it.documentIdString) }) {
                                            // Re-add this pair
                                            mapOfScreens[screen.key] = screen.value
                                        }
                                    }
                        }
                    }
                    mapOfScreens
                }

        // Keeps the original screen order and drops ids that no longer have an entry in options.
        val screens = onboardingConfig.screens.filter { options.keys.contains(it) }

        return OnboardingConfig(screens, options)
    }
}
