/*
 * Holds one stored document's id, sequence, properties and attached files.
 */
package app.couchbase

data class Document(
  val id: String,
  val sequence: Long,
  val properties: Map<String, Any?>,
  private val filesMap: Map<String, DocumentFile>
) {
  val files: List<DocumentFile> get() = filesMap.values.toList()
}
