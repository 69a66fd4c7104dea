/*
 * Lists two required legal documents, each pairing a string resource for its visible name with a
 * LegalDocument id.
 */
package app.channel2

import de.renmeno.mobile.galmenia.R
import location.LegalDocument

object RequiredDocuments {
    val documents = listOf(
            RequiredLegalDocument(R.string.galmenia_onboarding_tos_toolbar_title_tos_detail, LegalDocument.GALMENIA_TOS.id),
            RequiredLegalDocument(R.string.galmenia_onboarding_tos_toolbar_title_privacy_detail, LegalDocument.VERSIONED_GALMENIA_PRIVACY_NOTICE.id)
    )
}
