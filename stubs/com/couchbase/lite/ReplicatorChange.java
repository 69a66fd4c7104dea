// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a replicator's new status, as reported to its change listeners.
package com.couchbase.lite;

public final class ReplicatorChange {
    private final ReplicatorStatus status;

    ReplicatorChange(ReplicatorStatus status) {
        this.status = status;
    }

    public ReplicatorStatus getStatus() { return status; }

    @Override
    public String toString() { return "ReplicatorChange{" + status + "}"; }
}
