/*
 * Supplies a new ReplicatorStateMapper on each get(). The mapper takes no dependencies, so the
 * factory holds no providers and of() takes no arguments.
 */
package app.couchbase;

import dagger.internal.Factory;

/**
 * Maps replicator changes to sync states.
 */
public final class ReplicatorStateMapperFactory implements Factory<ReplicatorStateMapper> {
    public ReplicatorStateMapperFactory() {
    }

    @Override
    public ReplicatorStateMapper get() {
        return newInstance();
    }

    public static ReplicatorStateMapperFactory of() {
        return new ReplicatorStateMapperFactory();
    }

    public static ReplicatorStateMapper newInstance() {
        return new ReplicatorStateMapper();
    }
}
