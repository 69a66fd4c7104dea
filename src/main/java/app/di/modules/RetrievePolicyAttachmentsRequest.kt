package app.di.modules

import app.onboarding2.Confirmation
import app.onboarding2.LinkedPolicy

/**
 * Inputs for RetrievePolicyAttachmentsUseCase; confirmation and defaultTextRes reach the result
 * unchanged.
 */
data class RetrievePolicyAttachmentsRequest(
        val confirmation: Confirmation,
        val policies: List<LinkedPolicy>,
        val defaultTextRes: Int
)
