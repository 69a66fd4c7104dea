package app.di.modules

import app.onboarding2.LabelWithPolicies
import app.onboarding2.PolicyWithAttachment
import legal.DocumentUrlResolver
import wa.a_2

class RetrievePolicyAttachmentsUseCase(
        private val getAttachmentNameForLegalDocumentUseCase: a_2<DocumentUrlResolver>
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
                            documentWithId = documentWithId,
                            attachmentUrl = getAttachmentNameForLegalDocumentUseCase.get().resolveUrl(documentWithId.documentIdString)
                    )
                },
                defaultTextRes = request.defaultTextRes
        )
    }
}
