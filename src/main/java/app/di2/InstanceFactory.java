/*
 * Stateless Dagger factory that creates a new ReviewLauncher on every get call.
 */
package app.di2;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<ReviewLauncher> {
    public static InstanceFactory getInstance() {
        return InstanceFactory.InstanceHolder.getInstance();
    }

    public static ReviewLauncher create() {
        return new ReviewLauncher();
    }

    @Override
    public ReviewLauncher get() {
        return create();
    }

    /**
     * Holds the one shared factory; the JVM initializes this class once, on its first use by
     * getInstance, so every caller gets the same instance.
     */
    private static final class InstanceHolder {
        private static final InstanceFactory instance = new InstanceFactory();

        static InstanceFactory getInstance() {
            return InstanceFactory.InstanceHolder.instance;
        }
    }
}
