package app.couchbase

import app.ext.Logger
import app.host.Version
import app.sorting.ReverseSort
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import de.renmeno.mobile.core.content.legal.data.LegalDocumentMetadata
import de.renmeno.mobile.core.content.legal.data.LegalDocumentVersion
import java.util.Locale

/**
 * Repository lookup handling for legal document attachments.
 */
class LegalDocumentRepository(private val couchbaseWrapper: CouchbaseDocumentStore,
                              private val adapter: JsonAdapter<LegalDocumentMetadata>) {

    constructor(couchbaseWrapper: CouchbaseDocumentStore,
                moshi: Moshi) : this(couchbaseWrapper, moshi.adapter(LegalDocumentMetadata::class.java))

    /**
     * Keeps the text before the first ".htm", so "terms.html" and "terms.htm" both give "terms". A
     * name without ".htm" is kept whole.
     */
    private fun String.stripHtmlExtension() = splitToSequence(".htm").first()

    // Groups the versions by version number and returns the group that sorts first
    private fun List<LegalDocumentVersion>.latestVersionGroup(): List<LegalDocumentVersion> {
        val versionGroups = groupBy { it.versionNumber }
        // Keys are compared as Version values with ReverseSort, and the group whose key sorts first
        // is used. With no versions the map is empty and the result is an empty list.
        val latestVersion = versionGroups.keys.map { Version(it) }.sortedWith(ReverseSort()).firstOrNull()
        return versionGroups[latestVersion?.versionName ?: ""] ?: emptyList()
    }

    /**
     * Helper to lookup an attachment.
     *
     * @param db - The database to lookup from
     * @param docId - the id of the document holding the attachments
     * @param attachmentName - the attachment name hint expected to match
     * (In case of a localized legal document, this may be null)
     */
    fun findAttachment(db: DatabaseScope, docId: String, attachmentName: String? = null): DocumentFile? {
        val metadata = couchbaseWrapper.getDocument2(db, docId)
        // A missing document, or one without files, gives null.
        val files = metadata?.files ?: return null

        // We will use the following logic to find an attachment:

        // 1. Lookup all files of the document
        // 2. If we have a known attachmentName hint, keep only the files containing the hint without its ".htm" extension
        // 3. If we have version info, take the newest version matching the device locale, else English, else the first one
        // 4. Otherwise sort the files by name and match against the device locale, else English, else take the first file

        val lang = Locale.getDefault().language
        val fallback = Locale.ENGLISH.language
        // A null hint keeps every file. A hint that matches nothing leaves an empty list, and the
        // method then returns null.
        val relevantFiles = attachmentName?.stripHtmlExtension()?.let { fileName ->
            files.filter { file -> file.fileName.contains(fileName) }
        } ?: files

        // Try versions first (if available)
        if (metadata.properties.containsKey("versions")) {
            try {
                // The whole properties map is parsed. A parse failure is caught below and the
                // name-based path runs instead.
                val meta = adapter.fromJsonValue(metadata.properties)
                val availableVersions = meta?.versions?.latestVersionGroup() ?: emptyList()
                // The order is device language, then English, then the first entry. Matching is by
                // substring anywhere in the attachment name.
                val latestFile = availableVersions.firstOrNull { it.attachmentName.contains(lang) }
                        ?: availableVersions.firstOrNull { it.attachmentName.contains(fallback) }
                        ?: availableVersions.firstOrNull()
                if (latestFile != null) {
                    // first throws if no file has exactly this name. The catch below then falls
                    // back to name sorting.
                    return relevantFiles.first { it.fileName == latestFile.attachmentName }
                }
            } catch (th: Throwable) {
                Logger.d(this,
                        "Cought error while trying to process versions info. Will resort to sorting by filname as fallback",
                        th
                )
            }
        }

        // Versions is not present/we could not use it: Fallback to using filesnames
        val max = relevantFiles.sortedWith(AttachmentNameComparator())
        return max.firstOrNull { it.fileName.contains(lang) }
                ?: max.firstOrNull { it.fileName.contains(fallback) }
                ?: max.firstOrNull()
    }

    private class AttachmentNameComparator : Comparator<DocumentFile> {
        /**
         * File names sort descending, so "v2_de" comes before "v1_de".
         */
        override fun compare(left: DocumentFile, right: DocumentFile) = compareValues(right.fileName, left.fileName)
    }
}
