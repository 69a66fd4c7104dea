/*
 * Answers questions about the first-aid topics from one shared content document. The document is
 * reread on every access through the document property. Categories, titles, html pages and icons
 * all come from that document or from its blobs.
 */
package de.renmeno.mobile.firstaidcomponent.business

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import io.reactivex.Single

/**
 * Reads the first-aid topics document and its attachments (icons, html pages) from the content
 * database.
 */
class TopicsManager(private val documentStore: CouchbaseDocumentStore) {

    /**
     * Every read goes to the store; a missing document falls back to a default TopicsDocument.
     */
    private val document: TopicsDocument
        get() = documentStore.getDocumentAs(DatabaseScope.SharedScope, DOCUMENT_ID, TopicsDocument::class.java)
            ?: TopicsDocument()

    fun getCategories(): List<CategoryInfo> = document.categories

    /**
     * First category whose id equals the given one; null if none matches.
     */
    fun getCategory(id: String?): CategoryInfo? = getCategories().firstOrNull { it.id == id }

    fun findCategory(id: String): CategoryInfo? = getCategory(id)

    /**
     * One snapshot of the document serves all three lookups. Hidden pages are tried first, then
     * categories whose direct content has this id, then topics of every category by page id; the
     * first hit wins.
     */
    fun getContentTitle(contentId: String): String? {
        val doc = document
        return doc.hiddenPages.firstOrNull { it.id == contentId }?.title
            ?: doc.categories.firstOrNull { it.directContent == contentId }?.title
            ?: doc.categories.flatMap { it.topics.orEmpty() }.firstOrNull { it.pageId == contentId }?.title
    }

    /**
     * Nothing is read until subscription. A missing "<contentId>.html" blob ends the Single with
     * an IllegalStateException. NO_WRAP keeps the base64 text free of line breaks, so it can be
     * used as a single data URL.
     */
    fun getContentUrl(contentId: String): Single<String> = Single.fromCallable {
        val bytes = attachment("$contentId.html") ?: error("No content $contentId")
        "data:text/html;charset=utf-8;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun getIconBitmap(icon: String): Bitmap? = attachment(icon)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** Attachments sit as blobs on the topics document of the shared content database. */
    private fun attachment(name: String): ByteArray? =
        documentStore.getDatabase(DatabaseScope.SharedScope).getDocument(DOCUMENT_ID)?.getBlob(name)?.content

    /**
     * Null when the category names no icon.
     */
    fun getCategoryIcon(category: CategoryInfo): Bitmap? = category.icon?.let { getIconBitmap(it) }

    companion object {
        const val DOCUMENT_ID = "firstaid_topics"
    }
}
