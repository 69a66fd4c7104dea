/*
 * Wraps one document blob together with its file name.
 */
package app.couchbase

import com.couchbase.lite.Blob
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * @property origAttachment from Couchbase Blob.
 */
data class DocumentFile(
  private val digest: String,
  val fileName: String,
  private val origAttachment: Blob
) {

  /**
   * Uses the blob's content stream, else wraps its byte content; returns null when neither is
   * available.
   */
  fun openStream(): InputStream? = origAttachment.contentStream ?: origAttachment.content?.let(::ByteArrayInputStream)
}
