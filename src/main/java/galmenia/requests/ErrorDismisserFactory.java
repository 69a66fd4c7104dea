/*
 * Builds ErrorDismisser instances from a MessageStateHolder, resolved through its provider on each
 * get and passed to newInstance.
 */
package galmenia.requests;

import javax.inject.Provider;

import app.messages.MessageStateHolder;
import dagger.internal.Factory;

public final class ErrorDismisserFactory implements Factory<ErrorDismisser> {
  private final Provider<MessageStateHolder> messageStateHolderProvider;

  public ErrorDismisserFactory(Provider<MessageStateHolder> messageStateHolderProvider) {
    this.messageStateHolderProvider = messageStateHolderProvider;
  }

  @Override
  public ErrorDismisser get() {
    // ApiErrorReporterFactory takes an ErrorDismisser provider, so building a reporter can trigger
    // this method.
    return newInstance(messageStateHolderProvider.get());
  }

  public static ErrorDismisserFactory create(Provider<MessageStateHolder> messageStateHolderProvider) {
    return new ErrorDismisserFactory(messageStateHolderProvider);
  }

  public static ErrorDismisser newInstance(MessageStateHolder messageStateHolder) {
    return new ErrorDismisser(messageStateHolder);
  }
}
