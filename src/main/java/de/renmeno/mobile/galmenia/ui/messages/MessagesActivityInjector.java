/*
 * Stores an EmergencyNumbersHelper, of the type PresenterProvider builds, in a MessagesActivity's
 * emergencyNumbersHelper field, with no check on the value.
 */
package de.renmeno.mobile.galmenia.ui.messages;

import app.emergency.EmergencyNumbersHelper;

public final class MessagesActivityInjector {
  /**
   * Injects the {@link MessagesActivity#emergencyNumbersHelper} field.
   */
  public static void injectPresenter(MessagesActivity instance,
      EmergencyNumbersHelper emergencyNumbersHelper) {
    instance.emergencyNumbersHelper = emergencyNumbersHelper;
  }
}
