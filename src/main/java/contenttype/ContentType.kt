/*
 * Names the sources content can be loaded from: bundled assets or Couchbase.
 */
package contenttype

enum class ContentType {
    CONTENT_ASSETS,
    CONTENT_COUCHBASE_TRANSLATED,
    CONTENT_FROM_COUCHBASE_ATTACHMENT
}
