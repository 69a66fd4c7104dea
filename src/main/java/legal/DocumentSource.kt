/*
 * Contract that loads a legal document by id and yields a SaveState.
 */
package legal

import terms.SaveState

interface DocumentSource {
    fun loadDocument(documentId: String): SaveState
}
