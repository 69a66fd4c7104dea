/*
 * Holds the default XProcessingEnvConfig, built once when the class loads with annotated-element
 * validation disabled, which ProcessorService returns for any options.
 */
package app.processor;

import app.processing.XProcessingEnvConfig;

final class ProcessorState {
  static final XProcessingEnvConfig DEFAULT_CONFIG =
      new XProcessingEnvConfig.Builder().setDisableAnnotatedElementValidation(true).build();

  public Iterable<Object> services() {
    throw new NullPointerException();
  }
}
