/*
 * Opens the stream behind a StaticContentPage and picks the source from its contentSource. The
 * source is a bundled asset, a translated attachment in the shared scope of the legal document
 * repository, or a raw attachment from the document store. fileIdentifier names the asset path or
 * document, and attachment names the attachment.
 */
package webclient

import android.content.Context
import app.content.StaticContentPage
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.LegalDocumentRepository
import app.ext.Logger
import contenttype.ContentType
import java.io.InputStream

class GetStaticContentStreamUseCase(private val context: Context,
                                    private val translatedFilesRepository: LegalDocumentRepository,
                                    private val couchbaseWrapper: CouchbaseDocumentStore
) {

    fun openStream(contentPage: StaticContentPage): InputStream? {
        val contentType = contentPage.contentSource

        val attachmentName = contentPage.attachment
        // This when is an expression with no else, so every ContentType constant needs its own
        // branch here.
        return when(contentType) {
            ContentType.CONTENT_ASSETS -> {
                // assets.open throws if the path is missing rather than returning null.
                context.assets.open(contentPage.fileIdentifier)
            }
            ContentType.CONTENT_COUCHBASE_TRANSLATED -> {
                // The nullable attachment name is passed on as it is. A missing attachment gives a
                // null stream.
                val attachment = translatedFilesRepository.findAttachment(DatabaseScope.SharedScope, contentPage.fileIdentifier, attachmentName)

                attachment?.openStream()
            }
            ContentType.CONTENT_FROM_COUCHBASE_ATTACHMENT -> {
                // Pages built by ContentPageQualifier always carry an attachment name. A page
                // without one is logged and yields null.
                if (attachmentName != null) {
                    val attachment = couchbaseWrapper.getAttachment(contentPage.fileIdentifier, attachmentName)

                    attachment?.openStream()
                }
                else {
                    Logger.log(this,"Attachment not found")

                    null
                }
            }
        }
    }
}
