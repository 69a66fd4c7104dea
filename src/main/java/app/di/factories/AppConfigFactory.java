/*
 * Hands out one shared factory whose get builds a new TimeFormatter on each call with its
 * no-argument constructor.
 */
package app.di.factories;

import dagger.internal.Factory;

/**
 * Factory that provides the TimeFormatter component.
 */
public final class AppConfigFactory implements Factory<TimeFormatter> {

    public static AppConfigFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static TimeFormatter newInstance() {
        return new TimeFormatter();
    }

    @Override
    public TimeFormatter get() {
        return newInstance();
    }

    /**
     * The JVM initializes this holder class only when getInstance first touches it, so INSTANCE is
     * created once and lazily, without locking.
     */
    private static final class InstanceHolder {

        private static final AppConfigFactory INSTANCE = new AppConfigFactory();

        static AppConfigFactory getInstance() {
            return INSTANCE;
        }
    }
}
