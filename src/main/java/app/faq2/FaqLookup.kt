/*
 * Passes FAQ lookups by document id and fallback locale straight to app.faq.FaqLookup.
 */
package app.faq2

import de.renmeno.mobile.faq.business.model.Faq
import java.util.Locale

class FaqLookup(private val faqRepository: app.faq.FaqLookup) {

    fun findFaq(docId: String, fallbackLocale: Locale): Faq {
        return faqRepository.findFaq(docId, fallbackLocale)
    }
}
