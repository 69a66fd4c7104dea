/*
 * Dagger factory for ObjectBuffer, which needs no dependencies; each get() returns a new instance.
 */
package app.migration;

import dagger.internal.Factory;

/**
 * The schema migration buffer.
 */
public final class ObjectBufferFactory implements Factory<ObjectBuffer> {
    public ObjectBufferFactory() {
    }

    @Override
    public ObjectBuffer get() {
        return newInstance();
    }

    public static ObjectBufferFactory create() {
        return new ObjectBufferFactory();
    }

    public static ObjectBuffer newInstance() {
        // No caching: every call builds a separate buffer.
        return new ObjectBuffer();
    }
}
