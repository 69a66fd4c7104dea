/*
 * Registers a ServiceProvider implementation through AutoService; its public no-argument
 * constructor, which service loading needs, delegates to a private constructor that stores an
 * empty factory.
 */
package app.processor;

import com.google.auto.service.AutoService;

import java.util.Optional;

import factory.Factory;

import provider.ServiceProvider;

/** An instance of {@link ServiceProvider} for the annotation processor. */
@AutoService(ServiceProvider.class)
public final class ProcessorServiceProvider implements ServiceProvider {
  private final Optional<Factory<Object>> factory;

  public ProcessorServiceProvider() {
    this(Optional.empty());
  }

  private ProcessorServiceProvider(final Optional<Factory<Object>> factory) {
    this.factory = factory;
  }
}
