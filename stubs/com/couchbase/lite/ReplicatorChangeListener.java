// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// is told each status change of a replicator.
package com.couchbase.lite;

public interface ReplicatorChangeListener {
    void changed(ReplicatorChange change);
}
