// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// what a replicator would sync: database, server, mode, credentials, channels, conflict resolver.
package com.couchbase.lite;

import java.util.List;

public final class ReplicatorConfiguration {
    /** Which way documents go: to the server, from it, or both. */
    public enum ReplicatorType { PUSH_AND_PULL, PUSH, PULL }

    private final Database database;
    private final URLEndpoint target;
    private ReplicatorType replicatorType = ReplicatorType.PUSH_AND_PULL;
    private boolean continuous;
    private Authenticator authenticator;
    private List<String> channels;
    private ConflictResolver conflictResolver;

    public ReplicatorConfiguration(Database database, URLEndpoint target) {
        this.database = database;
        this.target = target;
    }

    public ReplicatorType getReplicatorType() { return replicatorType; }

    public ReplicatorConfiguration setReplicatorType(ReplicatorType replicatorType) {
        this.replicatorType = replicatorType;
        return this;
    }

    public boolean isContinuous() { return continuous; }

    /** The same flag as isContinuous (callers read it under both names). */
    public boolean getContinuous() { return continuous; }

    public void setContinuous(boolean continuous) { this.continuous = continuous; }

    public Authenticator getAuthenticator() { return authenticator; }

    public void setAuthenticator(Authenticator authenticator) { this.authenticator = authenticator; }

    public List<String> getChannels() { return channels; }

    public void setChannels(List<String> channels) { this.channels = channels; }

    public ConflictResolver getConflictResolver() { return conflictResolver; }

    public void setConflictResolver(ConflictResolver conflictResolver) { this.conflictResolver = conflictResolver; }
}
