/*
 * Builds a ReplicationStateTracker from a ReplicatorStateMapper, either through get() using the
 * held provider or directly through newInstance.
 */
package app.data.replication;

import javax.inject.Provider;
import app.couchbase.ReplicatorStateMapper;
import dagger.internal.Factory;

/**
 * Factory that provides the ReplicationStateTracker component.
 */
public final class BackendServiceFactory implements Factory<ReplicationStateTracker> {

    private final Provider<ReplicatorStateMapper> provider;

    public BackendServiceFactory(Provider<ReplicatorStateMapper> provider) {
        this.provider = provider;
    }

    public static BackendServiceFactory create(Provider<ReplicatorStateMapper> provider) {
        return new BackendServiceFactory(provider);
    }

    public static ReplicationStateTracker newInstance(ReplicatorStateMapper stateMapper) {
        return new ReplicationStateTracker(stateMapper);
    }

    /**
     * Each call asks the provider for a mapper and constructs a new tracker, so trackers from
     * separate calls are distinct objects.
     */
    @Override
    public ReplicationStateTracker get() {
        return newInstance(provider.get());
    }
}
