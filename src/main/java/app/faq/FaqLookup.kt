/*
 * Contract for resolving a FAQ by document id and fallback locale.
 */
package app.faq

import de.renmeno.mobile.faq.business.model.Faq
import java.util.Locale

interface FaqLookup {

    fun findFaq(docId: String, fallbackLocale: Locale): Faq
}
