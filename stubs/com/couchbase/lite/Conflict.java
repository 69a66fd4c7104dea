// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the two sides of a replication conflict.
package com.couchbase.lite;

public final class Conflict {
    private final Document localDocument;
    private final Document remoteDocument;

    Conflict(Document localDocument, Document remoteDocument) {
        this.localDocument = localDocument;
        this.remoteDocument = remoteDocument;
    }

    public Document getLocalDocument() { return localDocument; }

    public Document getRemoteDocument() { return remoteDocument; }
}
