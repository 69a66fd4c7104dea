// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the states a replicator goes through.
package com.couchbase.lite;

public enum ReplicatorActivityLevel {
    STOPPED, OFFLINE, CONNECTING, IDLE, BUSY
}
