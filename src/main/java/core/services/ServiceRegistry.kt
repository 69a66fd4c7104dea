/*
 * Maps each service class to the factory that creates it.
 */
package core.services

class ServiceRegistry(
        val servicesMap: Map<Class<*>, ServiceFactory>
)
