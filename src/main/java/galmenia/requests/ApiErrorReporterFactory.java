/*
 * Creates ApiErrorReporter instances from a MessageStateHolder and an ErrorDismisser.
 * ErrorDismisserFactory in this package also builds its dismisser from a MessageStateHolder, so
 * both objects depend on that type.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.messages.MessageStateHolder;
import dagger.internal.Factory;

public final class ApiErrorReporterFactory implements Factory<ApiErrorReporter> {
  private final Provider<MessageStateHolder> messageStateHolderProvider;

  private final Provider<ErrorDismisser> errorDismisserProvider;

  public ApiErrorReporterFactory(Provider<MessageStateHolder> messageStateHolderProvider,
      Provider<ErrorDismisser> errorDismisserProvider) {
    this.messageStateHolderProvider = messageStateHolderProvider;
    this.errorDismisserProvider = errorDismisserProvider;
  }

  @Override
  public ApiErrorReporter get() {
    // The holder is resolved before the dismisser, and both go straight to the constructor in that
    // order.
    return newInstance(messageStateHolderProvider.get(), errorDismisserProvider.get());
  }

  public static ApiErrorReporterFactory create(Provider<MessageStateHolder> messageStateHolderProvider,
      Provider<ErrorDismisser> errorDismisserProvider) {
    return new ApiErrorReporterFactory(messageStateHolderProvider, errorDismisserProvider);
  }

  public static ApiErrorReporter newInstance(MessageStateHolder messageStateHolder, ErrorDismisser errorDismisser) {
    return new ApiErrorReporter(messageStateHolder, errorDismisser);
  }
}
