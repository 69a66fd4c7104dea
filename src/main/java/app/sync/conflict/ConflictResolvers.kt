/*
 * Defines conflict resolution functions that pick the local document, the remote one, or the one
 * with the higher sequence; only the local one is exposed.
 */
package app.sync.conflict

import com.couchbase.lite.Conflict
import com.couchbase.lite.Document

/**
 * When one side is missing the other is returned, and both null throws IllegalStateException;
 * local sequence 5 against remote 7 picks remote.
 */
private val latestResolver: (Conflict) -> Document = { conflict ->
    val localDocument = conflict.localDocument
    val remoteDocument = conflict.remoteDocument

    // The document with the higher sequence wins; on a tie the local one is kept
    val mutableDocument = if (localDocument == null || remoteDocument == null) {
        (localDocument ?: remoteDocument)
            ?: error("Conflicted documents are null")
    } else if (localDocument.sequence >= remoteDocument.sequence) {
        localDocument
    } else {
        remoteDocument
    }
    mutableDocument
}

private val localResolver: (Conflict) -> Document = { conflict ->
    conflict.localDocument
        ?: error("No local document")
}

private val remoteResolver: (Conflict) -> Document = { conflict ->
    conflict.remoteDocument
        ?: error("No remote document")
}

fun getLocalResolver() = localResolver
