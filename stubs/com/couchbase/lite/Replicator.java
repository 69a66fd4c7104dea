// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// there is no server to sync with, so start() only goes through the states CONNECTING, BUSY
// and then IDLE (continuous) or STOPPED (one-shot), and stop() goes to STOPPED; each state is
// reported to the change listeners on the calling thread. No network is used.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Replicator {
    private final ReplicatorConfiguration config;
    private final Map<ListenerToken, ReplicatorChangeListener> changeListeners = new LinkedHashMap<>();
    private final Map<ListenerToken, DocumentReplicationListener> documentListeners = new LinkedHashMap<>();
    private ReplicatorActivityLevel activityLevel = ReplicatorActivityLevel.STOPPED;

    public Replicator(ReplicatorConfiguration config) {
        this.config = config;
    }

    public synchronized ListenerToken addChangeListener(ReplicatorChangeListener listener) {
        ListenerToken token = new ListenerToken();
        changeListeners.put(token, listener);
        return token;
    }

    public synchronized ListenerToken addDocumentReplicationListener(DocumentReplicationListener listener) {
        ListenerToken token = new ListenerToken();
        documentListeners.put(token, listener);
        return token;
    }

    /** Does nothing while already started. */
    public void start() {
        synchronized (this) {
            if (activityLevel != ReplicatorActivityLevel.STOPPED) return;
        }
        report(ReplicatorActivityLevel.CONNECTING);
        report(ReplicatorActivityLevel.BUSY);
        report(config.isContinuous() ? ReplicatorActivityLevel.IDLE : ReplicatorActivityLevel.STOPPED);
    }

    /** Does nothing while already stopped. */
    public void stop() {
        synchronized (this) {
            if (activityLevel == ReplicatorActivityLevel.STOPPED) return;
        }
        report(ReplicatorActivityLevel.STOPPED);
    }

    private void report(ReplicatorActivityLevel level) {
        ReplicatorChange change = new ReplicatorChange(new ReplicatorStatus(level, null));
        List<ReplicatorChangeListener> listeners;
        synchronized (this) {
            activityLevel = level;
            listeners = new ArrayList<>(changeListeners.values());
        }
        for (ReplicatorChangeListener listener : listeners) listener.changed(change);
    }
}
