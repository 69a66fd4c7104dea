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
        // Keeps the text after the last dot, so "file.pdf" gives "pdf"; a segment without a dot is
        // kept whole.
        val attachmentId = uri.lastPathSegment?.substringAfterLast(".")

        if (documentId == null || attachmentId == null) return null

        return StaticContentPage(
            "no_title",
            ContentType.CONTENT_FROM_COUCHBASE_ATTACHMENT,
            documentId,
            attachmentId
        )
    }
}
