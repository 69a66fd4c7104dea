package webclient

import android.net.Uri
import app.content.StaticContentPage
import contenttype.ContentType

class ContentPageQualifier : (Uri?) -> StaticContentPage? {
    override fun invoke(uri: Uri?): StaticContentPage? {
        // Only URIs with this scheme are served; anything else gives null.
        if (uri == null || uri.scheme != "com.example.couchbase") return null

        // The host names the document, the last path segment the attachment
        val documentId = uri.host
        // The segment is kept whole, so "file.pdf" gives "file.pdf".
        val attachmentId = uri.lastPathSegment

        if (documentId == null || attachmentId == null) return null

        return StaticContentPage(
            "no_title",
            ContentType.CONTENT_FROM_COUCHBASE_ATTACHMENT,
            documentId,
            attachmentId
        )
    }
}
