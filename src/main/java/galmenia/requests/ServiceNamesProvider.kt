/*
 * Lists the documentId of each entry in RequiredDocuments.documents, in order.
 */
package galmenia.requests

import app.channel2.RequiredDocuments

class ServiceNamesProvider {

    fun getServiceNames(): List<String> {
        return RequiredDocuments.documents.map { it.documentId }
    }
}
