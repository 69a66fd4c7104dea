/*
 * Hands Dagger a new ListenerRegistry on each get(). The registry needs no dependencies, so of()
 * takes no arguments.
 */
package app.couchbase;

import dagger.internal.Factory;

/**
 * The registry of live-query listeners.
 */
public final class ConfigFactory implements Factory<ListenerRegistry> {
    public ConfigFactory() {
    }

    @Override
    public ListenerRegistry get() {
        return newInstance();
    }

    public static ConfigFactory of() {
        return new ConfigFactory();
    }

    public static ListenerRegistry newInstance() {
        return new ListenerRegistry();
    }
}
