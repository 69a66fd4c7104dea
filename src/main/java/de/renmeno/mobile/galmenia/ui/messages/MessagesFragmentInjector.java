/*
 * Writes a MessagesFragmentViewModel, of the type MessagesFragmentViewModelFactory creates,
 * directly into a MessagesFragment's field.
 */
package de.renmeno.mobile.galmenia.ui.messages;

public final class MessagesFragmentInjector {
  /**
   * Injects the {@link MessagesFragment#messagesFragmentViewModel} field.
   */
  public static void injectViewModel(MessagesFragment instance,
      MessagesFragmentViewModel messagesFragmentViewModel) {
    instance.messagesFragmentViewModel = messagesFragmentViewModel;
  }
}
