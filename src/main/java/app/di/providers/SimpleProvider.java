/*
 * Dependency-free Dagger factory for SessionConfig, exposed as one shared factory instance. Each
 * get() still returns a new SessionConfig.
 */
package app.di.providers;

import dagger.internal.Factory;

public final class SimpleProvider implements Factory<SessionConfig> {

    @Override
    public SessionConfig get() {
        return newInstance();
    }

    public static SimpleProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SessionConfig newInstance() {
        return new SessionConfig();
    }

    /**
     * Holder idiom: the shared factory is created only when this nested class is first
     * initialized, and the JVM makes that initialization thread-safe.
     */
    private static final class InstanceHolder {

        private static final SimpleProvider instance = new SimpleProvider();

        static SimpleProvider getInstance() {
            return instance;
        }
    }
}
