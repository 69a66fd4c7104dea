package app.di.modules

import app.onboarding2.LabelWithPolicies
import app.onboarding2.PolicyWithAttachment
import legal.DocumentUrlResolver
import dagger.Lazy

class RetrievePolicyAttachmentsUseCase(
        private val getAttachmentNameForLegalDocumentUseCase: Lazy<DocumentUrlResolver>
) {
    /**
     * Pairs each policy with the URL resolved from its documentIdString, keeping list order; get()
     * is called once per policy.
     */
    fun retrieve(request: RetrievePolicyAttachmentsRequest): LabelWithPolicies {
        return LabelWithPolicies(
                confirmation = request.confirmation,
                policies = request.policies.map { documentWithId ->
                    PolicyWithAttachment(
                            policy = documentWithId,
                            foundAttachment = getAttachmentNameForLegalDocumentUseCase.get().resolveUrl(documentWithId.getDocumentIdString())
                    )
                },
                defaultResId = request.defaultTextRes
        )
    }
}
