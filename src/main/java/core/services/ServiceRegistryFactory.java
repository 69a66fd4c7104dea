/*
 * Dagger factory for ServiceRegistry: it holds a provider of the class-to-ServiceFactory map and
 * builds a registry over the map that provider yields.
 */
package core.services;

import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * The registry of per-class service creators.
 */
public final class ServiceRegistryFactory implements Factory<ServiceRegistry> {
    private final Provider<Map<Class<?>, ServiceFactory>> servicesProvider;

    public ServiceRegistryFactory(Provider<Map<Class<?>, ServiceFactory>> servicesProvider) {
        this.servicesProvider = servicesProvider;
    }

    @Override
    public ServiceRegistry get() {
        // The map is fetched on each get, and each call returns a new registry over it.
        return newInstance(servicesProvider.get());
    }

    public static ServiceRegistryFactory create(Provider<Map<Class<?>, ServiceFactory>> servicesProvider) {
        return new ServiceRegistryFactory(servicesProvider);
    }

    public static ServiceRegistry newInstance(Map<Class<?>, ServiceFactory> services) {
        return new ServiceRegistry(services);
    }
}
