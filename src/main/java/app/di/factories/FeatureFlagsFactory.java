/*
 * Shares one factory instance whose get creates a new ServiceTypeResolver, which needs no
 * dependencies, on each call.
 */
package app.di.factories;

import dagger.internal.Factory;

/**
 * Factory that provides the ServiceTypeResolver component.
 */
public final class FeatureFlagsFactory implements Factory<ServiceTypeResolver> {

    public static FeatureFlagsFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ServiceTypeResolver newInstance() {
        return new ServiceTypeResolver();
    }

    @Override
    public ServiceTypeResolver get() {
        return newInstance();
    }

    private static final class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call, so every caller gets this one factory.
         */
        private static final FeatureFlagsFactory INSTANCE = new FeatureFlagsFactory();

        static FeatureFlagsFactory getInstance() {
            return INSTANCE;
        }
    }
}
