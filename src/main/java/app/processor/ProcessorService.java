/*
 * Registers an annotation processor with AutoService, built on BaseProcessor and backed by a
 * ProcessorState instance that supplies both its configuration and its services. The public
 * no-argument constructor, which service loading requires, passes two empty factories to the
 * private constructor. That constructor hands buildConfig to the superclass, and services() simply
 * forwards to the state object.
 */
package app.processor;

import app.processing.XProcessingEnvConfig;

import com.google.auto.service.AutoService;

import processing.BaseProcessor;

import java.util.Map;
import java.util.Optional;

import javax.annotation.processing.Processor;

import factory.Factory;

/** The entry-point for the annotation processor. */
@AutoService(Processor.class)
public final class ProcessorService extends BaseProcessor {
  private final ProcessorState state = new ProcessorState();
  private final Optional<Factory<Object>> primaryFactory;
  private final Optional<Factory<Object>> secondaryFactory;

  public ProcessorService() {
    this(Optional.empty(), Optional.empty());
  }

  @Override
  public Iterable<Object> services() {
    return state.services();
  }

  private ProcessorService(
      final Optional<Factory<Object>> primaryFactory,
      final Optional<Factory<Object>> secondaryFactory) {
    super(ProcessorService::buildConfig);
    this.primaryFactory = primaryFactory;
    this.secondaryFactory = secondaryFactory;
  }

  /**
   * Ignores its map argument and returns the shared default configuration, so every call yields
   * the same object.
   */
  private static XProcessingEnvConfig buildConfig(final Map opts) {
    return ProcessorState.DEFAULT_CONFIG;
  }
}
