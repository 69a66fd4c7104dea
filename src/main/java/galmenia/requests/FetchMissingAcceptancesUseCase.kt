package galmenia.requests

import acceptance.GenerateMissingAcceptancesUseCase
import app.channel2.union
import app.onboarding.OnboardingRouter
import app.onboarding2.OnboardingConfig
import app.onboarding2.PolicyStatus
import io.reactivex.Single

class FetchMissingAcceptancesUseCase(private val onboardingRepository: OnboardingRouter,
                                     private val fetchMissingAcceptedPoliciesUseCase: UnacceptedLegalDocumentsUseCase,
                                     private val generateMissingAcceptancesUseCase: GenerateMissingAcceptancesUseCase
) {
    /**
     * States other than Accepted and Unseen come out of toState unchanged.
     */
    fun observeState(): Single<PolicyStatus> = Single.fromCallable { onboardingRepository.resolveDestination() }.map { toState(it) }

    private fun toState(state: PolicyStatus) =
            when {
                // Accepted is checked again against the current unaccepted documents, with no
                // queue ids, so it can turn into MissingPolicyAcceptances.
                state == PolicyStatus.Accepted -> computeState(emptyList())
                state is PolicyStatus.Unseen -> {
                    // Missing acceptances are generated even when the stored config is then kept.
                    val missingAcceptances = generateMissingAcceptancesUseCase.generate(fetchMissingAcceptedPoliciesUseCase.getUnacceptedDocuments(), state.config.screensQue)
                    // A config that already holds a locked screen is kept as stored
                    if (state.config.options.any { it.value is OnboardingConfig.Screen.LegalSimplified }) state
                    else state.copy(config = state.config union missingAcceptances)
                }
                else -> state
            }

    /**
     * Accepted only when no document is unaccepted.
     */
    private fun computeState(queueIds: List<Long>): PolicyStatus {
        val missingDocuments = fetchMissingAcceptedPoliciesUseCase.getUnacceptedDocuments()

        return if (missingDocuments.isEmpty()) {
            PolicyStatus.Accepted
        } else {
            val missingAcceptances = generateMissingAcceptancesUseCase.generate(missingDocuments, queueIds)
            PolicyStatus.MissingPolicyAcceptances(missingAcceptances)
        }
    }
}
