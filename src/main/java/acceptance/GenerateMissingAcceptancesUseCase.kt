package acceptance

import app.onboarding2.OnboardingConfig
import app.onboarding2.OnboardingConfig.Screen
import app.channel2.OnboardingConfig as OnboardingConfig2

class GenerateMissingAcceptancesUseCase {
    /**
     * The legal screen of the onboarding flows, listing only the given documents. Empty when no
     * document is given or the queue already shows that screen.
     */
    fun generate(documentIds: List<String>, queueIds: List<Long>): OnboardingConfig {
        if (documentIds.isEmpty() || LEGAL_SCREEN_ID in queueIds) return OnboardingConfig(emptyList(), emptyMap())
        val configuration = OnboardingConfig2.tosStep.configuration
        val screen = Screen.LegalSimplified(configuration.copy(policies = configuration.policies.filter { it.getDocumentIdString() in documentIds }))
        return OnboardingConfig(listOf(LEGAL_SCREEN_ID), mapOf(LEGAL_SCREEN_ID to screen))
    }

    private companion object {
        const val LEGAL_SCREEN_ID = 1L
    }
}
