// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// is told the documents a replicator moved.
package com.couchbase.lite;

public interface DocumentReplicationListener {
    void replication(DocumentReplication replication);
}
