// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a replicator's state and error.
package com.couchbase.lite;

public final class ReplicatorStatus {
    private final ReplicatorActivityLevel activityLevel;
    private final CouchbaseLiteException error;

    ReplicatorStatus(ReplicatorActivityLevel activityLevel, CouchbaseLiteException error) {
        this.activityLevel = activityLevel;
        this.error = error;
    }

    public ReplicatorActivityLevel getActivityLevel() { return activityLevel; }

    public CouchbaseLiteException getError() { return error; }

    @Override
    public String toString() { return "ReplicatorStatus{" + activityLevel + ", error=" + error + "}"; }
}
