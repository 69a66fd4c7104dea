/*
 * Query contract that returns the list of legal documents already accepted.
 */
package legal

import de.renmeno.mobile.core.content.legal.data.AcceptedLegalDocumentsList

interface AcceptedDocumentsQuery {
    fun execute(): AcceptedLegalDocumentsList
}
