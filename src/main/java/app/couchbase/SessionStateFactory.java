/*
 * Returns a new KeyStoreProvider on every get(). With no dependencies the factory has no fields,
 * and of() just creates one.
 */
package app.couchbase;

import dagger.internal.Factory;

/**
 * The Android key store access.
 */
public final class SessionStateFactory implements Factory<KeyStoreProvider> {
    public SessionStateFactory() {
    }

    @Override
    public KeyStoreProvider get() {
        return newInstance();
    }

    public static SessionStateFactory of() {
        return new SessionStateFactory();
    }

    public static KeyStoreProvider newInstance() {
        return new KeyStoreProvider();
    }
}
