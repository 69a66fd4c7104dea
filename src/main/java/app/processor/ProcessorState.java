package app.processor;

import app.processing.ProcessingEnvConfig;

final class ProcessorState {
  /**
   * One config is shared by every instance, with annotated-element validation switched off.
   */
  static final ProcessingEnvConfig DEFAULT_CONFIG =
      new ProcessingEnvConfig.Builder().setDisableAnnotatedElementValidation(true).build();

  public Iterable<Object> services() {
    throw new NullPointerException();
  }
}
