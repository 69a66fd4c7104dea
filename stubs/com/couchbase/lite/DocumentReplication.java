// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the ids of documents a replicator moved (none here: it has no server).
package com.couchbase.lite;

import java.util.List;

public final class DocumentReplication {
    private final List<String> documents;

    DocumentReplication(List<String> documents) {
        this.documents = documents;
    }

    public List<String> getDocuments() { return documents; }
}
